/*
 * Shows the purchase receipts of one watch as swipeable pages with a page indicator. The watch
 * arrives as a parcelable argument set by newInstance. Its serial number is the single load intent
 * sent to the presenter, and render switches between a progress spinner, the filled pager and a
 * toast for a watch without receipts. The close menu item goes back through the navigator.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import com.ixnovio.android.R
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.EmptyLoaded
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.Loaded
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.Loading
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.util.px
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_receipt_viewer.*

class ReceiptViewerFragment : BaseMviFragment<ReceiptViewerView, ReceiptViewerState, ReceiptViewerPresenter>(), ReceiptViewerView {
    @Inject internal lateinit var presenter: ReceiptViewerPresenter
    @Inject internal lateinit var navigator: Navigator
    private lateinit var watch: Watch
    private lateinit var pagerAdapter: ReceiptPagerAdapter

    override val title: CharSequence get() = getString(R.string.screen_receipts)

    override fun createPresenter() = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Throws if the fragment was built without newInstance, since both the arguments and the
        // watch inside them are required.
        watch = requireNotNull(arguments).getParcelable<Watch>(ARG_WATCH)!!
        return inflater.inflate(R.layout.fragment_receipt_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // render writes to pagerAdapter, so it needs this to have run first; reading the lateinit
        // field before then throws.
        pagerAdapter = ReceiptPagerAdapter(layoutInflater, this::onReceiptClicked)
        receiptPager.adapter = pagerAdapter
        receiptPager.pageMargin = 16.px
        pageIndicator.setViewPager(receiptPager)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is left unhandled by returning false.
        return if (item.itemId == R.id.close) navigator.back() else false
    }

    override fun intentLoad(): Observable<String> {
        // Emits the serial number once and completes; the presenter turns it into one repository
        // lookup.
        return Observable.just(watch.serialNumber)
    }

    override fun render(viewState: ReceiptViewerState) {
        super.render(viewState)
        when (viewState) {
            Loading -> {
                receiptPager.visibility = GONE
                pageIndicator.visibility = GONE
                progressLoader.visibility = VISIBLE
            }
            is Loaded -> {
                progressLoader.visibility = GONE
                receiptPager.visibility = VISIBLE
                // Replace the list, then announce the change so the adapter recounts its pages.
                pagerAdapter.items = viewState.receipts
                pagerAdapter.notifyDataSetChanged()
                pageIndicator.visibility = VISIBLE
            }
            is EmptyLoaded -> {
                // The pager is not touched here, so after Loading it stays hidden and only the
                // toast is shown.
                progressLoader.visibility = GONE
                Toast.makeText(requireContext(), getString(R.string.could_not_load_receipt_images), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onReceiptClicked(receipt: Receipt) {
        // Noop
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_WATCH = "watch"

        @JvmStatic
        fun newInstance(watch: Watch) = ReceiptViewerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_WATCH, watch)
            }
        }
    }
}
