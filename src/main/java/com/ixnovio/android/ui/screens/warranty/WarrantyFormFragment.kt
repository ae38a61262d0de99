/*
 * Shows a watch's details and a warranty registration form (retailer, purchase date, up to three
 * receipt photos), turning user actions into Rx streams for an MVI presenter and drawing each
 * state it emits. Clicks come straight from the views. Camera results arrive through
 * onActivityResult and date picks through onDateSet, and both are pushed into PublishSubjects that
 * the presenter observes. render reacts to state flags by scrolling, opening a date picker, or
 * showing error, success or not-eligible dialogs; button taps in the error dialogs come back
 * through onButtonClicked. The watch comes from the arguments set by newInstance, and the user is
 * read from UserDao when the view is created.
 */
package com.ixnovio.android.ui.screens.warranty

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.ixnovio.android.R
import com.ixnovio.android.data.api.ImageUrlDecorator
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.ConnectivityUtils
import com.ixnovio.android.ui.util.KeyboardUtils
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.selectionPositionChanges
import com.ixnovio.android.ui.util.content
import com.ixnovio.android.ui.util.singleClicks
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_warranty_form.*
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import retrofit2.HttpException
import java.io.File
import javax.inject.Inject

/**
 * Acts as the MVI view for WarrantyFormPresenter and as the listener for the purchase-date picker.
 */
class WarrantyFormFragment : BaseMviFragment<WarrantyFormView, WarrantyFormState, WarrantyFormPresenter>(),
    WarrantyFormView,
    DatePickerDialog.OnDateSetListener {

    override val title: CharSequence
        get() = getString(R.string.screen_warranty_form)
    /**
     * createPresenter hands back this injected instance, so injection must be complete before the
     * base class asks for a presenter, or the lateinit access throws.
     */
    @Inject internal lateinit var presenter: WarrantyFormPresenter
    override fun createPresenter(): WarrantyFormPresenter {
        return presenter
    }

    @Inject internal lateinit var navigator: Navigator
    @Inject internal lateinit var userDao: UserDao
    @Inject lateinit var watchAssetManager: WatchAssetManager
    @Inject internal lateinit var rxPrefs: RxSharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the close item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_warranty_form, container, false)
    }
    /**
     * Both are set in onViewCreated; intentLoadUser reads user, so it throws if called before the
     * view has been created.
     */
    private lateinit var user: User
    private lateinit var watch: Watch

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imgReceipt1.clipToOutline = true
        imgReceipt2.clipToOutline = true
        imgReceipt3.clipToOutline = true
        // The double-bang throws if the fragment was built without newInstance, which is what puts
        // the watch under ARG_WATCH.
        watch = requireNotNull(arguments).getParcelable<Watch>(ARG_WATCH)!!
        // blockingFirst waits on the calling thread until UserDao emits a user, and throws if the
        // stream completes without emitting one.
        user = userDao.get().blockingFirst()
        // INVISIBLE rather than GONE keeps the space of the hidden serial number and its title, so
        // the layout does not shift.
        if (watch.serialNumber.startsWith("GEN") || watch.serialNumber.isBlank()) {
            tvSerialNumber.visibility = View.INVISIBLE
            tvSerialNumberTitle.visibility = View.INVISIBLE

        }

        // Each receipt tap opens the camera screen with a request code derived from the slot, e.g.
        // receipt 2 gives 8853 + 2 - 1 = 8854, which is REQUEST_CODE_RECEIPT_CAMERA_2. The slot's
        // current file, if any, is passed as a URI string; taps before any state has been rendered
        // are ignored.
        compositeDisposable += intentReceiptClicks()
                .subscribe { receiptNumber ->
                    val requestCode = REQUEST_CODE_RECEIPT_CAMERA_BASE + receiptNumber - 1
                    val state = lastState
                    if (state != null) {
                        val receiptFile = when (receiptNumber) {
                            1 -> state.receiptFile1
                            2 -> state.receiptFile2
                            3 -> state.receiptFile3
                            else -> throw IllegalStateException("Invalid receipt number $receiptNumber")
                        }
                        navigator.receiptCameraForResult(this, requestCode, receiptFile?.toUri()?.toString())
                    }
                }
        setUpRetailerSpinner()

        // The form stays hidden until this button swaps the info panel for the form content.
        btnRegisterYourWatch.onClick {
            llWarrantyInfo.isVisible = false
            llFormContent.isVisible = true
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    private fun setUpRetailerSpinner() {
        spinnerRetailer.adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.simple_spinner_nothing_selected,
            resources.getStringArray(R.array.retailers)
        )

        (spinnerRetailer.adapter as ArrayAdapter<String>).setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // renderReceiptCard assigns these as foregrounds, so a receipt card rendered before this
        // point would hit an uninitialized lateinit.
        iconAdd = requireContext().getDrawable(R.drawable.ic_add)!!
        iconEdit = requireContext().getDrawable(R.drawable.ic_edit)!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is consumed, by returning home; any other item returns false so
        // other handlers can process it.
        return when (item.itemId) {
            R.id.close -> {
                navigator.home()
                true
            }
            else -> {
                false
            }
        }
    }

    private lateinit var iconAdd: Drawable
    private lateinit var iconEdit: Drawable

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed camera results are dropped, leaving the receipt state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_RECEIPT_CAMERA_1, REQUEST_CODE_RECEIPT_CAMERA_2, REQUEST_CODE_RECEIPT_CAMERA_3 -> {
                    view?.post {
                        // Reverses the request-code mapping, e.g. 8855 - 8853 + 1 = 3, and pairs
                        // the slot with the returned image. toFile requires a file-scheme URI, and
                        // posting to the view means nothing is emitted if the view is already
                        // gone.
                        receiptImagePickerResultsSubject.onNext(requestCode - REQUEST_CODE_RECEIPT_CAMERA_BASE + 1 to Uri.parse(data?.getStringExtra("com.ixnovio.android.ui.screens.receipt.camera.EXTRA_IMAGE_URI")).toFile())
                    }
                }
            }
        }
    }

    override fun render(viewState: WarrantyFormState) {
        super.render(viewState)

        // The watch image loads only while imgWatch has no drawable, so later renders do not
        // reload it.
        if (imgWatch.drawable == null && viewState.imageUri != null) {
            Picasso.get().load(ImageUrlDecorator.decorateUrl(viewState.imageUri!!, 500)).into(imgWatch)
        }

        tvWatchModelName.text = viewState.modelName
        tvSerialNumber.text = viewState.serialNumber
        tvModelNumber.text = viewState.modelNumber

        // The label color depends on the spinner's live selection, not on the state: position 0
        // shows the retailer_s text in red, any other position the normal text and color.
        if (spinnerRetailer.selectedItemPosition == 0){
            tvRetailer.text = getString(R.string.retailer_s)
            tvRetailer.setTextColor(ContextCompat.getColor(requireContext(), R.color.newRed))

        }else{
            tvRetailer.text = getString(R.string.retailer)
            tvRetailer.setTextColor(ContextCompat.getColor(requireContext(), R.color.mtrl_textinput_default_box_stroke_color))
        }

        // The same DATE_FORMAT is used to parse this text back when the picker opens, so display
        // and parsing must stay in step.
        editPurchaseDate.content = viewState.purchaseDate?.format(DATE_FORMAT)


        // Each applyReceipt flag scrolls to the receipts block and redraws only that slot's card;
        // the delete buttons below depend only on whether a file is present.
        if (viewState.applyReceipt1) {
            scrollView.smoothScrollTo(0, receipts.top)
            renderReceiptCard(1, viewState.receiptFile1)
        }
        if (viewState.applyReceipt2) {
            scrollView.smoothScrollTo(0, receipts.top)
            renderReceiptCard(2, viewState.receiptFile2)
        }
        if (viewState.applyReceipt3) {
            scrollView.smoothScrollTo(0, receipts.top)
            renderReceiptCard(3, viewState.receiptFile3)
        }
        btnDeleteReceipt1.visibility = if (viewState.receiptFile1 == null) View.GONE else View.VISIBLE
        btnDeleteReceipt2.visibility = if (viewState.receiptFile2 == null) View.GONE else View.VISIBLE
        btnDeleteReceipt3.visibility = if (viewState.receiptFile3 == null) View.GONE else View.VISIBLE

        progress.isVisible = viewState.progressVisible
        btnSubmit.isEnabled = viewState.submitButtonEnabled
        btnSubmit.isVisible = viewState.submitButtonVisible

        // The picker starts at the date already in the field, falling back to today when the text
        // does not parse or the content is null.
        if (viewState.showDatePicker) {
            val defaultDate = try {
                LocalDate.parse(editPurchaseDate.content.toString(), DATE_FORMAT)
            } catch (e: DateTimeParseException) {
                LocalDate.now()
            } catch (e: NullPointerException) {
                LocalDate.now()
            }
            // DatePickerDialog months are 0-based, so March (monthValue 3) is passed as 2;
            // onDateSet adds the 1 back.
            val dialog = DatePickerDialog(requireContext(),
                android.R.style.Theme_Material_Dialog_Alert, this,
                defaultDate.year, defaultDate.monthValue - 1, defaultDate.dayOfMonth)
            // Caps selection at the current moment so a future purchase date cannot be picked.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()
        }

        // Failures are logged with a "No" value. When the device is online, only an HttpException
        // with a code of 500 or above opens a dialog, and other errors show nothing; when offline,
        // the no-connection dialog opens. Both dialogs report back through onButtonClicked.
        if (viewState.showError) {
            Analytics.logEventSalesForce(
                "MpA4RPUQ",
                Analytics.paramsBuildSalesForce(
                    listOf("registered"),
                    listOf("No")
                )
            )
            if (ConnectivityUtils.isConnected(requireContext())) {
                val error = viewState.error
                if (error is HttpException && error.code() >= 500) {
                    SimpleDialogFragment.newInstance(requireActivity(),
                        R.string.dlg_title_server_error, R.string.dlg_content_server_error,
                        R.string.btn_retry, R.string.btn_take_me_home).showForResult(this, REQUEST_CODE_ERROR_DLG)
                }
            } else {
                    SimpleDialogFragment.newInstance(requireActivity(), R.string.dlg_title_no_connection, R.string.dlg_content_no_connection,R.string.btn_retry, R.string.btn_take_me_home)
                    .showForResult(this, REQUEST_CODE_NO_INTERNET_DIALOG)
            }
        }

        // The not-eligible dialog is guarded by notEligibleShown, so it appears at most once per
        // fragment instance; the success dialog has no such guard and opens on every render with
        // success set.
        if (viewState.success) {
            Analytics.logEvent("addWarranty", null)
            Analytics.logEventSalesForce(
                "MpA4RPUQ",
                Analytics.paramsBuildSalesForce(
                    listOf("registered"),
                    listOf("Yes")
                )
            )
            if (viewState.showNotEligible) {
                if (!notEligibleShown) {
                    showNotEligibleDialog(view!!)
                    notEligibleShown = true
                }
            } else {


                showSuccessDialog()
            }
        }
    }
/**
 * Set once the not-eligible dialog has been shown, so repeated success renders do not stack copies
 * of it.
 */
private var notEligibleShown = false
    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        when (event.requestCode) {
            REQUEST_CODE_ERROR_DLG, REQUEST_CODE_NO_INTERNET_DIALOG -> {
                // Retry works by clicking btnSubmit programmatically, which emits through
                // singleClicks into intentSubmitButtonClicks just like a user tap.
                if (event is SimpleDialogFragment.ClickEvent.Button1) {
                    // Initiate retry
                    btnSubmit.performClick()
                } else if (event is SimpleDialogFragment.ClickEvent.Button2) {
                    // Take me home
                    navigator.back()
                }
            }
            REQUEST_CODE_NOT_ELIGIBLE_DIALOG -> {
                if (event is SimpleDialogFragment.ClickEvent.Button1) {
                    // Leaves the form first and then opens the warranty_url string in whatever app
                    // handles ACTION_VIEW.
                    navigator.back()
                    startActivity(Intent(Intent.ACTION_VIEW, getString(R.string.warranty_url).toUri()))
                } else if (event is SimpleDialogFragment.ClickEvent.Button2) {
                    // Take me home
                    navigator.back()
                }
            }
        }
    }

    // User Intents
    override fun intentLoadUser(): Observable<User> {
        // Wraps the user read in onViewCreated; the value is captured when this method is called,
        // not when it is subscribed.
        return Observable.just(user)
    }

    override fun intentLoad(): Observable<Watch> {
        // Reads the arguments again instead of the watch field, so this works even if it is called
        // before onViewCreated.
        return Observable.just(requireNotNull(arguments).getParcelable<Watch>(ARG_WATCH)!!)
    }

    override fun intentRetailerSpinnerChanges(): Observable<Int> {
        return spinnerRetailer.selectionPositionChanges()
    }

    override fun intentPurchaseDateClicks(): Observable<Unit> {
        return editPurchaseDate.singleClicks()
    }
    /**
     * A PublishSubject does not replay, so dates picked before the presenter subscribes are lost.
     */
    private val purchaseDatePickerResultsSubject = PublishSubject.create<LocalDate>()
    override fun intentPurchaseDatePickerResults(): Observable<LocalDate> {
        return purchaseDatePickerResultsSubject
    }

    /**
     * Carries (receipt slot 1–3, image file) pairs from onActivityResult to the presenter.
     */
    private val receiptImagePickerResultsSubject = PublishSubject.create<Pair<Int, File>>()

    /**
     * Not part of the presenter's intents; in this class it is subscribed only in onViewCreated,
     * to start the camera.
     */
    fun intentReceiptClicks(): Observable<Int> {
        return Observable.merge(receipt1.singleClicks().map{1}, receipt2.singleClicks().map{2}, receipt3.singleClicks().map{3})
    }

    override fun intentReceiptDeleteButtonClicks(): Observable<Int> {
        return Observable.merge(btnDeleteReceipt1.singleClicks().map{1}, btnDeleteReceipt2.singleClicks().map{2}, btnDeleteReceipt3.singleClicks().map{3})
    }

    override fun intentReceiptImagePickerResults(): Observable<Pair<Int, File>> {
        return receiptImagePickerResultsSubject
    }

    override fun intentSubmitButtonClicks(): Observable<Unit> {
        return btnSubmit.singleClicks()
    }
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        // Turns the picker's 0-based month back into a LocalDate month, e.g. 2 becomes 3, and
        // resets the label color.
        purchaseDatePickerResultsSubject.onNext(LocalDate.of(year, month + 1, dayOfMonth))
        tvPurchaseDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.mtrl_textinput_default_box_stroke_color))

    }

    /**
     * Builds a plain untitled dialog from dialog_not_warranty; its dismiss button both closes it
     * and leaves the screen.
     */
    private fun showNotEligibleDialog(v: View) {
        val dialog = Dialog(v.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setTitle(null)
        dialog.setContentView(R.layout.dialog_not_warranty)
        dialog.show()
        dialog.findViewById<View>(R.id.btnDismiss).onClick {
            dialog.dismiss()
            navigator.back()
        }
        // The width is 70% of the screen, e.g. 1080 px gives 756 px, set after show so the window
        // exists to resize.
        val size = (v.context.resources.displayMetrics.widthPixels * 0.7).toInt()
        dialog.window?.setLayout(size,WindowManager.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Same sizing as the not-eligible dialog, but closes itself instead of waiting for a button.
     */
    private fun showSuccessDialog() {

        val dialog = Dialog(requireActivity(), android.R.style.Theme_DeviceDefault_Dialog_Alert)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setTitle(null)
        dialog.setContentView(R.layout.dialog_success)
        dialog.show()
        val size = (resources.displayMetrics.widthPixels * 0.7).toInt()
        dialog.window?.setLayout(size, WindowManager.LayoutParams.WRAP_CONTENT)
        // Closes the dialog and leaves the screen after 1.5 s, once the confirmation has been seen.
        // If the view is already gone, nothing is posted and the dialog stays open.
        view?.postDelayed({
            dialog.dismiss()
            navigator.back()
        }, 1500)

    }
    /**
     * Renders a receipt card. When an image is chosen, shows the image with an edit icon;
     * otherwise clears the image and shows an add icon.
     */
    private fun renderReceiptCard(receiptNumber: Int, receiptFile: File?) {
        // Slot numbers outside 1–3 return without changing anything.
        val imgReceipt = when (receiptNumber) {
            1 -> imgReceipt1
            2 -> imgReceipt2
            3 -> imgReceipt3
            else -> return
        }

        if (receiptFile != null) {
            // The foreground icon signals the slot's mode: edit over a loaded image, add over an
            // empty one.
            Picasso.get().load(receiptFile).centerCrop().fit().into(imgReceipt)
            imgReceipt.foreground = iconEdit
        } else {
            imgReceipt.setImageDrawable(null)
            imgReceipt.foreground = iconAdd
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Month/day/year with zero-padded month and day; used for both display and parsing.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        private const val ARG_WATCH = "watch"

        /**
         * The base equals the first camera code, so receipt n maps to base + n - 1; the three
         * camera codes must stay consecutive from the base for onActivityResult to recover the
         * slot.
         */
        private const val REQUEST_CODE_RECEIPT_CAMERA_BASE = 8853
        private const val REQUEST_CODE_RECEIPT_CAMERA_1 = 8853
        private const val REQUEST_CODE_RECEIPT_CAMERA_2 = 8854
        private const val REQUEST_CODE_RECEIPT_CAMERA_3 = 8855
        /**
         * These dialog codes must differ from the camera codes and from each other, since
         * onButtonClicked routes by request code.
         */
        private const val REQUEST_CODE_ERROR_DLG = 8762
        private const val REQUEST_CODE_NO_INTERNET_DIALOG = 9431
        private const val REQUEST_CODE_NOT_ELIGIBLE_DIALOG = 7345

        @JvmStatic
        fun newInstance(watch: Watch) = WarrantyFormFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_WATCH, watch)
            }
        }
    }
}
