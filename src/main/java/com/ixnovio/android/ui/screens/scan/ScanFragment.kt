/*
 * Provides a camera screen base for MVI fragments. It inflates the scan layout, wires the torch,
 * capture, back and indicator controls, and drives a Fotoapparat camera through the fragment
 * lifecycle. Camera permission decides what happens: it is requested once the activity exists and
 * checked again on start, stop, capture clicks and every render. EasyPermissions results then
 * start or stop the camera and refresh the controls. Subclasses supply the presenter and must
 * assign the lateinit fotoapparat before onStart, the torch button or a permission callback
 * touches it. intentLoad and intentBtnCaptureClicks expose start signals and permitted capture
 * clicks as streams.
 */
package com.ixnovio.android.ui.screens.scan

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.ixnovio.android.R
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.ImageService
import com.ixnovio.android.data.api.OcrService
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.mapper.OcrResponseMapper
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.MviView
import com.ixnovio.android.ui.skeleton.ViewState
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.singleClicks
import com.hannesdorfmann.mosby3.mvi.MviPresenter

import io.fotoapparat.Fotoapparat
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_scan.*

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import timber.log.Timber

abstract class ScanFragment<V : MviView<VS>, VS : ViewState, P : MviPresenter<V, VS>>
    : BaseMviFragment<V, VS, P>()
    , EasyPermissions.PermissionCallbacks {

    @Inject internal lateinit var navigator : Navigator
    @Inject lateinit var ocrService: OcrService
    @Inject lateinit var ocrResponseMapper: OcrResponseMapper
    @Inject lateinit var imageService: ImageService
    @Inject lateinit var authService: AuthService

    @Inject lateinit var watchDao: WatchDao

    /**
     * Emits once per onStart through intentLoad. Being a PublishSubject, it keeps nothing, so a
     * subscriber attached after a start never sees that start.
     */
    private val startEvents = PublishSubject.create<Unit>()
    /**
     * Holds the torch state for the toggle button and starts false, so the first tap turns the
     * torch on.
     */
    protected var flash : Boolean = false
    /**
     * Must be set before onStart runs with permission granted; reading an unassigned lateinit
     * throws.
     */
    protected lateinit var fotoapparat : Fotoapparat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked and the scan menu does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
        View?
    {
        val view = inflater.inflate(R.layout.fragment_scan, container, false)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.scan, menu)
    }

    /**
     * Returning true marks the item as handled; false lets other handlers see it. The feedback
     * item only calls navigator.home().
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_give_feedback -> {
            navigator.home()
            true
        }
        else -> false
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvToolbarTitleScan.text = getString(R.string.back_scan)

        // Each tap flips flash, pushes torch or off to the running camera, then swaps the icon so
        // it matches the new state.
        btnTorch.onClick {
            flash = !flash
            fotoapparat.updateConfiguration(UpdateConfiguration(if (flash) torch() else off()))

            if (flash) {
                ivTorch.setImageResource(R.drawable.flash_down)
            } else {
                ivTorch.setImageResource(R.drawable.flash_normal)
            }
        }

        btnCapture.onClick {
            Timber.w("\$\$\$\$\$\$\$\$\$\$\$\$\$\$ Clicked on capture \$\$\$\$\$\$\$\$\$\$\$\$\$")
            intentBtnCaptureClicks()
        }

        ivBack.onClick {
            navigator.back()
        }

        // Tapping the indicator hides it; only this listener changes its visibility, while
        // renderPermission only rewrites its text and colour.
        tvIndicator.onClick {
            tvIndicator.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Hides the activity toolbar while the scan screen is in front; onStop shows it again.
        super.onResume()
        (requireActivity() as BaseActivity).hideToolbarForWelcome()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the activity exists, so the system dialog can appear. It prompts only when
        // the permission is missing.
        requestPermissionsIfNeeded()
    }

    /**
     * Builds a back-lens camera whose flash starts as torch when withTorch is true, and off
     * otherwise. The picture size comes from sizeAndAspectSelector, and camera errors are only
     * logged.
     */
    open fun createFotoapparat(withTorch: Boolean): Fotoapparat =
        Fotoapparat(
            context = requireContext(),
            view = cameraView,
            focusView = focusView,
            lensPosition = { LensPosition.Back },
            logger = logcat(),
            cameraErrorCallback = { Timber.e("Camera error: $it") },
            cameraConfiguration = CameraConfiguration(
                flashMode = if (withTorch) torch() else off(),
                pictureResolution = sizeAndAspectSelector
            )
        )

    fun intentLoad() : Observable<Unit> = startEvents

    /**
     * Each single click is turned into the current permission result. A missing permission
     * triggers a new request and the click is dropped, so the stream emits the camera only for
     * clicks made while permission is held.
     */
    fun intentBtnCaptureClicks() = btnCapture.singleClicks()
        .map { hasCameraPermissions() }
        .doOnNext {
            if (!it) requestPermissionsIfNeeded()
        }
        .filter { it }
        .map {
            fotoapparat
        }

    override fun onStart() {
        super.onStart()

        // The camera is started only with permission, and onStop stops it only under the same
        // check. onPermissionsGranted starts it later if permission arrives afterwards.
        if (hasCameraPermissions()) {
            fotoapparat.start()

            renderPermission()
        }

        // Sent on every start, whether or not permission is held.
        startEvents.onNext(Unit)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as BaseActivity).showToolbarForWelcome()

        if (hasCameraPermissions()) {
            fotoapparat.stop()
        }
    }

    /**
     * Re-applies the permission UI on every view state, so the camera and capture button stay
     * hidden while permission is missing.
     */
    override fun render(viewState: VS) {
        super.render(viewState)

        Timber.d("render(): $viewState")

        renderPermission()
    }

    // --------------- EasyPermissions utils

    open fun renderPermission() {
        // With permission, shows the preview and capture button with the initial hint. Without it,
        // hides both and shows the error text in the error colour.
        if (hasCameraPermissions()) {
            cameraView.visibility = View.VISIBLE
            btnCapture.visibility = View.VISIBLE
            tvIndicator.text = getString(R.string.scan_tag_initial)
            tvIndicator.setTextColor(requireContext().getColor(R.color.textColor))
        }
        else {
            cameraView.visibility = View.GONE
            btnCapture.visibility = View.GONE
            tvIndicator.text = getString(R.string.no_camera_perm)
            tvIndicator.setTextColor(requireContext().getColor(R.color.error))
        }
    }

    protected fun hasCameraPermissions(): Boolean {
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)
    }

    private fun requestPermissionsIfNeeded() {
        if(!hasCameraPermissions()) {
            // The rationale string is shown before asking again after an earlier denial;
            // CAMERA_PERMISSIONS_RC marks the request for the callbacks below.
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, CAMERA_PERMISSIONS_RC, Manifest.permission.CAMERA)
                    .setRationale(R.string.camera_rationale)
                    .build()
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Redirect the events to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, permissions: MutableList<String>) {
        // Only results for the camera request code start the camera and refresh the UI.
        if (requestCode == CAMERA_PERMISSIONS_RC) {
            fotoapparat.start()
            renderPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, permissions: MutableList<String>) {
        if (requestCode == CAMERA_PERMISSIONS_RC) {
            // Stops the camera and switches the UI to the no-permission state.
            fotoapparat.stop()
            renderPermission()
        }

        // Checked for any request code. When the user chose never to be asked again, prompting
        // cannot work, so the app settings dialog is opened instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions)) {
            val builder = AppSettingsDialog.Builder(this)
            builder.build().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tags camera permission requests so the callbacks can tell them apart from other
         * requests.
         */
        private const val CAMERA_PERMISSIONS_RC = 100

        /**
         * Picks the first resolution, in the order the camera lists them, whose width, height and
         * inverted aspect ratio all fall in the OcrService ranges. A 1920x1080 size has ratio
         * 1.778 and is tested as 1080/1920 = 0.5625. If none matches, the first one listed is
         * taken.
         */
        private val sizeAndAspectSelector = { resolutions: Iterable<Resolution> ->
            with( resolutions ) {
                // Logs every size the camera offers before one is chosen.
                Timber.d("Resolutions: $this")

                (firstOrNull { resolution ->
                    (resolution.width in OcrService.WIDTH_RANGE) && (resolution.height in OcrService.HEIGHT_RANGE) &&
                            (1 / resolution.aspectRatio in OcrService.ASPECT_RATIO_RANGE)
                } ?: first()).also {
                    Timber.d("Best matching resolution: $it")
                }
            }
        }
    }

}
