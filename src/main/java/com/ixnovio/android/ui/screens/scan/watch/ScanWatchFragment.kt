/*
 * Shows the camera screen for capturing the back of a watch and turns each ScanWatchState from the
 * presenter into visibility changes of the capture button, capture image, indicator text and
 * progress bar. onViewCreated builds the camera and reveals the manual-entry and video-guide
 * buttons, whose clicks reach the presenter as Observables through the two intent methods. render
 * starts the camera again, when permission is granted, for every state that lets the user capture,
 * and logs success or failure analytics with the current flash setting. An already-scanned watch
 * opens a non-cancelable dialog whose choice arrives in onButtonClicked and leads either to a new
 * scan or home.
 */
package com.ixnovio.android.ui.screens.scan.watch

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
import com.ixnovio.android.ui.util.singleClicks

import io.reactivex.Observable

import javax.inject.Inject

/**
 * A fragment to scan the back of a watch for its serial number
 */
class ScanWatchFragment: ScanFragment<ScanWatchView, ScanWatchState, ScanWatchPresenter>(), ScanWatchView {

    companion object

    private val ERROR_MESSAGE_TIMEOUT = 3000L

    /**
     * Resolved on each access through getString, so it needs the fragment attached to a context.
     */
    override val title: CharSequence get() = getString(R.string.screen_scan_back)
    /**
     * Must be injected before the base class calls createPresenter, or the lateinit read throws.
     */
    @Inject lateinit var presenter: ScanWatchPresenter
    override fun createPresenter() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here and later started from render in the idle, error and already-scanned
        // states.
        fotoapparat = createFotoapparat(false)
        requireView().findViewById<TextView>(R.id.tvToolbarTitleScan).run { text = getString(R.string.back_scan)}
        // Made visible here so the clicks bound by intentManualRecognitionClicks and
        // intentVideoGuideClicks come from buttons the user can see.
        view.findViewById<View>(R.id.btnContinueManually).visibility = View.VISIBLE
        view.findViewById<View>(R.id.btnVideoGuide).visibility = View.VISIBLE
    }

    /**
     * Uses requireView, so calling it before the view exists or after it is destroyed throws
     * IllegalStateException.
     */
    override fun intentManualRecognitionClicks(): Observable<Unit> =
        requireView().findViewById<View>(R.id.btnContinueManually).singleClicks()

    override fun intentVideoGuideClicks(): Observable<Unit> =
        requireView().findViewById<View>(R.id.btnVideoGuide).singleClicks()

    /**
     * Each branch sets every control explicitly, so nothing left over from the previous state
     * stays on screen.
     */
    override fun render(viewState: ScanWatchState) {
        super.render(viewState)
        when (viewState) {
            ScanWatchState.Idle -> {
                // Without camera permission the camera stays stopped, yet the capture button is
                // still shown.
                if (hasCameraPermissions())
                    fotoapparat.start()
                requireView().findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvIndicator).run { text = getString(R.string.scan_back_initial)}
                requireView().findViewById<TextView>(R.id.tvIndicator).run { visibility = View.VISIBLE }
                requireView().findViewById<TextView>(R.id.tvIndicator).run { setTextColor(requireContext().getColor(R.color.textColor)) }
                // INVISIBLE hides the progress bar but keeps its layout space, unlike the GONE
                // used for the other controls.
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

            }
            // The camera is not started here, and the capture controls and indicator are removed
            // from the layout while the progress bar shows.
            ScanWatchState.Loading -> {
                requireView().findViewById<Button>(R.id.btnCapture).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgCapture).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvIndicator).run { text = null}
                requireView().findViewById<TextView>(R.id.tvIndicator).run { visibility = View.GONE }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }
            is ScanWatchState.Success -> {
                // As in Loading, the camera is not restarted; only the indicator changes to the
                // success text.
                requireView().findViewById<Button>(R.id.btnCapture).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgCapture).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvIndicator).run { text = getString(R.string.scan_back_success)}
                requireView().findViewById<TextView>(R.id.tvIndicator).run { visibility = View.VISIBLE }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                // flash comes from the base fragment; for example, with flash true, logEvent gets
                // flashStatus "on" and logEventSalesForce gets the list ["On"].
                Analytics.run {
                    logEvent(
                        "scanWatchOCRSuccess",
                        paramsBuild("flashStatus", if (flash) "on" else "off")
                    )
                    logEventSalesForce(
                        "MpA1Slbj",
                        paramsBuildSalesForce(listOf("flash_on_off"), if (flash) listOf("On") else listOf("Off"))
                    )
                }
            }
            is ScanWatchState.NetworkError, is ScanWatchState.SerialNotRecognizedError -> {
                if (hasCameraPermissions())
                    fotoapparat.start()
                requireView().findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvIndicator).run { text = getString(R.string.scan_back_error)}
                requireView().findViewById<TextView>(R.id.tvIndicator).run { visibility = View.VISIBLE }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                Analytics.run {
                    logEvent(
                        "scanWatchOCRFail",
                        paramsBuild("flashStatus", if (flash) "on" else "off")
                    )
                    logEventSalesForce(
                        "MpA1Slbj",
                        paramsBuildSalesForce(listOf("flash_on_off"), if (flash) listOf("On") else listOf("Off"))
                    )
                }
            }
            is ScanWatchState.WatchAlreadyScanned -> {
                if (hasCameraPermissions())
                    fotoapparat.start()
                requireView().findViewById<Button>(R.id.btnCapture).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgCapture).visibility = View.VISIBLE
                // The indicator is cleared and hidden because the dialog below carries the
                // message.
                requireView().findViewById<TextView>(R.id.tvIndicator).run { text = null}
                requireView().findViewById<TextView>(R.id.tvIndicator).run { visibility = View.GONE }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                // isCancelable false means the dialog can only close through one of its two
                // buttons, and showForResult(this) delivers that choice to onButtonClicked.
                SimpleDialogFragment.newInstance(
                    requireContext(), R.string.dlg_already_scanned_title,
                    R.string.dlg_already_scanned_content, R.string.btn_scan_another, R.string.btn_take_me_home)
                    .apply { isCancelable = false }
                    .showForResult(this)
            }
            // The presenter navigates for these.
            ScanWatchState.ManualRecognition, ScanWatchState.VideoGuide -> Unit
        }
    }

    /**
     * Button1 is the first button passed to the dialog (scan another) and restarts the scan;
     * Button2 (take me home) goes home.
     */
    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        when(event) {
            is SimpleDialogFragment.ClickEvent.Button1 -> navigator.restartScan()
            is SimpleDialogFragment.ClickEvent.Button2 -> navigator.home()
        }
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
