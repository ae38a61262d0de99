/*
 * Lists the watch models from a recognition result and lets the user pick one. It works as the
 * view side of an MVI presenter. newInstance stores the result and a manual-recognition flag in
 * the arguments. intentLoad hands that result to the presenter. Each render call gets a state, and
 * the first render builds the adapter and wires the add button. Row taps and the add button both
 * push a serial number and model pair into watchModelClicks. Once the state reports a picked
 * model, render navigates home.
 */
package com.ixnovio.android.ui.screens.scan.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.model.RecognizedWatchModel
import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.singleClicks

import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class ScanResultsFragment : BaseMviFragment<ScanResultsView, ScanResultsState, ScanResultsPresenter>(), ScanResultsView {

    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var presenter: ScanResultsPresenter

    /**
     * Feeds intentWatchModelClicks. It is a PublishSubject, so any pair emitted before the
     * presenter subscribes is lost.
     */
    private val watchModelClicks = PublishSubject.create<Pair<String, RecognizedWatchModel>>()

    override val hasBackButton: Boolean
        get() = false

    override val title: CharSequence
        get() = getString(R.string.scan_result_list)

    override fun createPresenter(): ScanResultsPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the close item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scan_results, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    /**
     * Only the close item is handled here and consumed with true. Any other item returns false so
     * other handlers can process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> {
                navigator.home()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A span count of 1 gives a single-column list.
        recyclerView.layoutManager = GridLayoutManager(context, DEFAULT_SPAN_COUNT)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
        // Throws if the fragment was created without the arguments set by newInstance.
        val manuallyRecognized = requireNotNull(arguments).getBoolean("manuallyRecognized")

        val btnScanAgain = requireView().findViewById<LinearLayout>(R.id.btnScanAgain)
        // The scan-again button is shown only for camera recognition. Manual results hide it.
        btnScanAgain.visibility = if (manuallyRecognized) View.GONE else View.VISIBLE
        compositeDisposable += btnScanAgain.singleClicks().subscribe {
            onButtonScanAgainClicked()
        }
    }

    private fun onButtonScanAgainClicked() {
        navigator.restartScan()
    }

    /**
     * The arguments are read at subscription time rather than when this method is called.
     */
    override fun intentLoad(): Observable<WatchRecognitionResults> {
        return Observable.fromCallable<WatchRecognitionResults> {
            val args = requireNotNull(arguments)
            return@fromCallable args.getParcelable("watchResults")
        }
    }

    override fun intentWatchModelClicks(): Observable<Pair<String, RecognizedWatchModel>> {
        return watchModelClicks
    }

    override fun render(viewState: ScanResultsState) {
        super.render(viewState)
        Timber.d("render(): $viewState")

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        // The adapter is built only on the first render. Later states do not replace its items.
        if (recyclerView.adapter == null) {
            // The lambdas capture this first viewState, so every pair emitted later carries the
            // serial number from that state.
            val adapter = ScanResultsAdapter {
                watchModelClicks.onNext(Pair(viewState.serialNumber, it))
            }
            adapter.btnAddWatch = requireView().findViewById(R.id.btnAddWatch)
            adapter.setItems(viewState.watchModels)
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter
            val btnAddWatch: Button = requireView().findViewById(R.id.btnAddWatch)
            btnAddWatch.onClick {
                // Nothing is emitted when no row is selected.
                val selectedItem = adapter.getSelectedItem()
                if (selectedItem != null) {
                    Timber.w("****************************************************")
                    Timber.w("*** will add watch: %s", selectedItem.familyName)
                    Timber.w("****************************************************")
                    watchModelClicks.onNext(Pair(viewState.serialNumber, selectedItem))
                }
            }
        }

        // Any non-null picked value means the presenter accepted the choice, so the screen leaves
        // for home.
        viewState.picked?.let {
            navigator.home()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(results: WatchRecognitionResults, manuallyRecognized: Boolean): ScanResultsFragment {
            val fragment = ScanResultsFragment()
            val args = Bundle()
            args.putParcelable("watchResults", results)
            args.putBoolean("manuallyRecognized", manuallyRecognized)
            fragment.arguments = args
            return fragment
        }

        private const val DEFAULT_SPAN_COUNT = 1

    }

}
