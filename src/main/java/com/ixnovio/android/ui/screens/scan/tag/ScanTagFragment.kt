/*
 * Drives the tag-scanning screen: the presenter's ScanTagState values reach render, which shows or
 * hides the capture button, preview image, indicator text and progress bar to match each state.
 * Idle, the two error states and the already-scanned state restart the camera when permission is
 * held. Loading hides the controls behind a spinner. Success and the error states log analytics
 * recording the flash setting, and the already-scanned state opens a dialog whose answer returns
 * through onButtonClicked. render uses the camera created in onViewCreated.
 */
package com.ixnovio.android.ui.screens.scan.tag

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixnovio.android.R
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.ui.screens.scan.ScanFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment.ClickEvent
import javax.inject.Inject

class ScanTagFragment: ScanFragment<ScanTagView, ScanTagState, ScanTagPresenter>(), ScanTagView {
    @Inject
    lateinit var presenter: ScanTagPresenter

    private val ERROR_MESSAGE_TIMEOUT: Long = 3 * 1000L // 3 seconds

    override val title: CharSequence get() = getString(R.string.screen_scan_tag)

    /**
     * Returns the injected lateinit instance, so injection must finish before this is called or
     * the property access throws.
     */
    override fun createPresenter(): ScanTagPresenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        fotoapparat = createFotoapparat(withTorch = false)
        view.findViewById<TextView>(R.id.tvToolbarTitleScan).text = getString(R.string.tag_scan)
    }

    override fun render(viewState: ScanTagState) {
        super.render(viewState)

        // Idle and Loading are matched with == and the rest with is; a state matched by none of
        // these branches changes nothing on screen.
        if (viewState == ScanTagState.Idle) {
            // Without camera permission the camera stays stopped while the controls still appear.
            if (hasCameraPermissions()) fotoapparat.start()
            // render needs a live view, since each view!! throws once the view is gone.
            view!!.findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvIndicator).text =
                getString(R.string.scan_tag_initial)
            view!!.findViewById<TextView>(R.id.tvIndicator).visibility = View.VISIBLE
            // Only this branch sets the indicator colour, so it holds for later states too.
            view!!.findViewById<TextView>(R.id.tvIndicator).setTextColor(requireContext().getColor(R.color.textColor))
            view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        } else if (viewState == ScanTagState.Loading) {
            view!!.findViewById<Button>(R.id.btnCapture).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.imgCapture).visibility = View.GONE
            // Clearing and hiding the indicator leaves the spinner as the only visible element.
            view!!.findViewById<TextView>(R.id.tvIndicator).text = null
            view!!.findViewById<TextView>(R.id.tvIndicator).visibility = View.GONE
            view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else if (viewState is ScanTagState.Success) {
            view!!.findViewById<Button>(R.id.btnCapture).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.imgCapture).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvIndicator).text =
                getString(R.string.scan_tag_success)
            view!!.findViewById<TextView>(R.id.tvIndicator).visibility = View.VISIBLE
            view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

            // The same flash value is sent twice: as lower-case "on" or "off" under flashStatus,
            // and as "On" or "Off" under flash_on_off.
            Analytics.logEvent("scanWatchOCRSuccess", Analytics.paramsBuild("flashStatus", if (!flash) "off" else "on"))
            Analytics.logEventSalesForce("MpA1Slbj", Analytics.paramsBuildSalesForce(listOf<String>("flash_on_off"), if (flash) listOf<String>("On") else listOf<String>("Off")))
        } else if (viewState is ScanTagState.NetworkError
            || viewState is ScanTagState.SerialNotRecognizedError) {
            // Network and unrecognised-serial errors share one message and restart the camera so
            // the user can capture again.
            if (hasCameraPermissions()) fotoapparat.start()
            view!!.findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvIndicator).text =
                getString(R.string.scan_tag_error)
            view!!.findViewById<TextView>(R.id.tvIndicator).visibility = View.VISIBLE
            view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

            Analytics.logEvent("scanWatchOCRFail", Analytics.paramsBuild("flashStatus", if (!flash) "off" else "on"))
            Analytics.logEventSalesForce("MpA1Slbj", Analytics.paramsBuildSalesForce(listOf<String>("flash_on_off"), if (flash) listOf<String>("On") else listOf<String>("Off")))
        } else if (viewState is ScanTagState.WatchAlreadyScanned) {
            if (hasCameraPermissions()) fotoapparat.start()
            view!!.findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvIndicator).text =
                null
            view!!.findViewById<TextView>(R.id.tvIndicator).visibility = View.GONE
            view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
            val fragment = SimpleDialogFragment.newInstance(requireContext(),
                R.string.dlg_already_scanned_title,
                R.string.dlg_already_scanned_content,
                R.string.btn_scan_another, R.string.btn_take_me_home)
            // With cancel disabled, the dialog closes only through one of its two buttons, so
            // onButtonClicked always decides what happens next.
            fragment.isCancelable = false
            fragment.showForResult(this)
        }
    }

    override fun onButtonClicked(event: ClickEvent) {
        // Button1 and Button2 follow the order the labels were passed to newInstance, so scan
        // another restarts the scan and take me home navigates home; any other event is ignored.
        if (event is ClickEvent.Button1) {
            navigator.restartScan()
        } else if (event is ClickEvent.Button2) {
            navigator.home()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object
}
