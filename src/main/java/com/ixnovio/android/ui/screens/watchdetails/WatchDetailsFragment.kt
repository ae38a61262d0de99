/*
 * Shows one watch's details and acts as the view half of an MVI pair with WatchDetailsPresenter.
 * The watch id travels from the fragment arguments through intentLoad to the presenter, and each
 * state the presenter emits comes back through render. In render, Loading hides the contents and
 * Loaded fills the text fields and the image. A click on the delete button opens a yes/no dialog,
 * and only "yes" is forwarded to the presenter through a subject. Clicks on the receipt-images
 * text go straight to the presenter, which decides whether to navigate.
 */
package com.ixnovio.android.ui.screens.watchdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnovio.android.R
import com.ixnovio.android.data.api.ImageUrlDecorator
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.select
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.singleClicks
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject

class WatchDetailsFragment : BaseMviFragment<WatchDetailsView, WatchDetailsState, WatchDetailsPresenter>(), WatchDetailsView {

    companion object {
        private const val ARG_WATCH_ID = "watchId"

        @JvmStatic
        fun newInstance(watchId: String): WatchDetailsFragment {
            // The id must be stored in the arguments because intentLoad reads it from there, and
            // requireNotNull throws if the fragment was created without arguments.
            return WatchDetailsFragment().apply {
                val args = Bundle()
                args.putString(ARG_WATCH_ID, watchId)
                arguments = args
            }
        }
    }

    /**
     * createPresenter returns this injected instance, so injection has to happen before the base
     * class asks for the presenter.
     */
    @Inject
    internal lateinit var presenter: WatchDetailsPresenter

    @Inject
    internal lateinit var navigator: Navigator

    override val title: CharSequence get() {
        return getString(R.string.screen_watch_details)
    }

    override fun createPresenter(): WatchDetailsPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked and the close item would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_watch_details, container, false)
    }

    /**
     * Bridges the dialog result to the presenter's delete intent. A PublishSubject emits only to
     * its current subscribers, so a confirmation sent before the presenter subscribes is lost.
     */
    private val btnDeleteConfirmClicks = PublishSubject.create<Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        compositeDisposable += view.findViewById<Button>(R.id.btnDeleteWatch)
                .singleClicks()
                .subscribe { onButtonDeleteClicked() }
    }

    private fun onButtonDeleteClicked() {
        // "No" is the first button and "Yes" is the second. showForResult(this) routes the chosen
        // button back to onButtonClicked.
        SimpleDialogFragment.newInstance(
                requireContext(),
                R.string.dlg_title_delete_confirm,
                R.string.dlg_content_delete_confirm,
                R.string.no,
                R.string.yes
        ).showForResult(this)
    }

    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        // Only Button2, the "yes" button, confirms the delete; every other click event is ignored.
        if (event is SimpleDialogFragment.ClickEvent.Button2) btnDeleteConfirmClicks.onNext(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Boolean from navigator.back() becomes the result. Any other item returns false,
            // so other handlers can still process it.
            R.id.close -> navigator.back()
            else -> false
        }
    }

    override fun intentLoad(): Observable<String> {
        // Emits the id once. The presenter's flatMap turns it into Loading followed by the loaded
        // watch.
        return Observable.just(requireNotNull(arguments).getString(ARG_WATCH_ID))
    }

    override fun intentBtnReceiptImagesClicks(): Observable<Unit> {
        // Uses view!!, so it must be called only after onCreateView has returned a view.
        return view!!.findViewById<TextView>(R.id.tvReceiptImages).singleClicks()
    }

    override fun intentDeleteConfirmClicks(): Observable<Unit> {
        return btnDeleteConfirmClicks
    }

    override fun render(viewState: WatchDetailsState) {
        super.render(viewState)
        // Contents stay hidden until a Loaded state arrives.
        if (viewState is WatchDetailsState.Loading) {
            view!!.findViewById<LinearLayout>(R.id.contents).visibility = View.GONE
        } else if (viewState is WatchDetailsState.Loaded) {
            view!!.findViewById<LinearLayout>(R.id.contents).visibility = View.VISIBLE
            val watch = viewState.watch

            // Serials that begin with "GEN" are shown as blank text instead of the serial.
            if (!watch.serialNumber.startsWith("GEN"))
                view!!.findViewById<TextView>(R.id.tvSerialNumber).text = watch.serialNumber
            else
                view!!.findViewById<TextView>(R.id.tvSerialNumber).text = ""

            val watchModel = watch.watchModel
            // The device's language code, for example "en", picks the localized text for every
            // select call and for displayName below.
            val language = Locale.getDefault().language

            view!!.findViewById<TextView>(R.id.tvWatchModelName).text = watchModel.displayName(language)
            view!!.findViewById<TextView>(R.id.tvModelNumber).text = watchModel.modelNumber
            view!!.findViewById<TextView>(R.id.tvCollection).text = watchModel.marketingCollections.select(language)
            view!!.findViewById<TextView>(R.id.tvCaseMaterial).text = watchModel.caseMaterials.select(language)
            view!!.findViewById<TextView>(R.id.tvCrystalMaterial).text = watchModel.crystalMaterials.select(language)
            view!!.findViewById<TextView>(R.id.tvGemType).text = watchModel.gemTypes.select(language)
            view!!.findViewById<TextView>(R.id.tvBaseMovement).text = watchModel.caliber
            view!!.findViewById<TextView>(R.id.tvWaterResistance).text = watchModel.waterResistances.select(language)

            // Only the label changes here; the view stays clickable. The flag comes from
            // purchaseReceipts.isNotEmpty() in the presenter, which filters on the same condition,
            // so a click with no receipts does nothing.
            if (!viewState.receiptImagesButtonVisible)
                view!!.findViewById<TextView>(R.id.tvReceiptImages).text = getText(R.string.no_receipt_images)
            else
                view!!.findViewById<TextView>(R.id.tvReceiptImages).text = getText(R.string.receipt_images)


            // When the URI is null no load is made, so the ImageView keeps whatever it already
            // showed.
            if(watch.watchModel.frontImageUri != null) {
                Picasso.get().load(ImageUrlDecorator.decorateUrl(watch.watchModel.frontImageUri, 250)).into(view!!.findViewById<ImageView>(R.id.imgWatch))
            }

            // Runs on every Loaded render, so rendering the same state again logs the event again,
            // with the model number under "watch_model".
            Analytics.logEventSalesForce("MpA7L_SM", Analytics.paramsBuild("watch_model", watch.watchModel.modelNumber))

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
