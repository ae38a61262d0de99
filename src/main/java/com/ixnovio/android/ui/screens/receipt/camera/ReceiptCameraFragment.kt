/*
 * Shows a back-camera preview for photographing a receipt, or lets the user pick an image from the
 * gallery, and turns these actions into streams for an MVI presenter. The presenter answers with
 * `ReceiptCameraState` values, and `render` switches view visibility for each one. The camera
 * starts and stops with the fragment's lifecycle, but only while the CAMERA permission is held.
 * Permission results from EasyPermissions come back through callbacks that also start or stop the
 * camera and refresh the permission indicator. `fotoapparat` is assigned in `onViewCreated`, which
 * must run before `onStart`, `render` or any permission callback touches it.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ixnovio.android.R
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.glide.GlideApp
import com.ixnovio.android.ui.util.CameraOverlayLayout
import com.ixnovio.android.ui.util.singleClicks
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso

import io.fotoapparat.Fotoapparat
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import timber.log.Timber

class ReceiptCameraFragment : BaseMviFragment<ReceiptCameraView, ReceiptCameraState, ReceiptCameraPresenter>(), ReceiptCameraView,
                              EasyPermissions.PermissionCallbacks {

    /**
     * Set in `onViewCreated`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var fotoapparat: Fotoapparat

    /**
     * `createPresenter` returns this instance, so injection must happen before the base class asks
     * for the presenter.
     */
    @Inject
    internal lateinit var presenter: ReceiptCameraPresenter

    private val startEvents = PublishSubject.create<Unit>()
    /**
     * Carries the `imageUri` argument each time `onStart` runs; a PublishSubject does not replay,
     * so only subscribers present at that moment receive it.
     */
    private val startWithArgumentEvents = PublishSubject.create<String>()
    /**
     * Receives the picked image's URI as a string from `onActivityResult`.
     */
    private val galleryResults = PublishSubject.create<String>()
    /**
     * Pairs a result code with its Intent; fed only by the Success branch of `render` and exposed
     * through `intentResults`.
     */
    private val resultEvents = PublishSubject.create<Pair<Int, Intent?>>()

    override val title: String
        get() = getString(R.string.screen_receipt_camera)

    override fun createPresenter(): ReceiptCameraPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onCreateOptionsMenu` is not called and the close item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_receipt_camera, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            // Close finishes the whole hosting activity, not just this fragment.
            requireActivity().finish()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The preview resolution is chosen by `sizeAndAspectSelector`, and camera errors are only
        // logged.
        fotoapparat = Fotoapparat(context = context,
                view = requireView().findViewById<CameraView>(R.id.cameraView),
                focusView = requireView().findViewById<FocusView>(R.id.focusView),
                lensPosition = { LensPosition.Back },
                logger = logcat(),
                cameraErrorCallback = { error -> Timber.e("Camera error: $error") },
                cameraConfiguration = CameraConfiguration(previewResolution = sizeAndAspectSelector)
        )

        // Kept in the base class's `compositeDisposable`, so the subscription is disposed along
        // with the base class's other subscriptions.
        compositeDisposable += requireView().findViewById<ImageButton>(R.id.btnGallery)
                .singleClicks()
                .subscribe { onBtnGalleryClicked() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Does nothing if the permission is already granted; otherwise the outcome comes back
        // through `onRequestPermissionsResult`.
        requestPermissionsIfNeeded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a null Intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GALLERY && data != null) {
            // The emission is deferred to the view's message queue instead of happening inside the
            // result callback.
            requireView().post { galleryResults.onNext(data.data.toString()) }
        }
    }

    override fun intentLoadImage(): Observable<String> = startWithArgumentEvents

    /**
     * Looks the button up in the view each time, so the view must already exist when the presenter
     * subscribes.
     */
    override fun intentBtnUseClicks(): Observable<Unit> = requireView().findViewById<Button>(R.id.btnUse).singleClicks()

    override fun intentBtnRetakeClicks(): Observable<Unit> = requireView().findViewById<ImageButton>(R.id.btnRetake).singleClicks()

    /**
     * On each click the permission is checked. Without it, a request is made and the click is
     * dropped. With it, the Fotoapparat instance is passed on so the presenter can take the
     * picture.
     */
    override fun intentBtnCaptureClicks(): Observable<Fotoapparat> = requireView().findViewById<FloatingActionButton>(R.id.btnCapture).singleClicks()
            .map { hasCameraPermissions() }.doOnNext { allowed -> if (!allowed) requestPermissionsIfNeeded() }
            .filter { allowed -> allowed }
            .map { fotoapparat }

    override fun intentGalleryResults(): Observable<String> = galleryResults

    fun intentResults(): Observable<Pair<Int, Intent?>> = resultEvents

    /**
     * Any image type may be chosen; the answer arrives in `onActivityResult` under
     * `REQUEST_CODE_GALLERY`.
     */
    private fun onBtnGalleryClicked() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    override fun onStart() {
        super.onStart()

        // Without the permission the camera stays off until `onPermissionsGranted` starts it.
        if (hasCameraPermissions()) {
            fotoapparat.start()
            renderPermission()
        }

        // Re-emitted on every `onStart`, so returning to this screen loads the argument image
        // again.
        val imageUri = arguments?.getString("imageUri")
        if (imageUri != null) startWithArgumentEvents.onNext(imageUri)
    }

    override fun onStop() {
        super.onStop()

        // Uses the same condition as `onStart`, so stop is only called when start could have been.
        if (hasCameraPermissions()) {
            fotoapparat.stop()
        }
    }

    override fun render(viewState: ReceiptCameraState) {
        super.render(viewState)
        Timber.d("render(): $viewState")
        // The indicator is refreshed on every state, before the state-specific layout is applied.
        renderPermission()

        when {
            (viewState == ReceiptCameraState.Idle) -> {
                if (hasCameraPermissions()) fotoapparat.start()
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.btnRetake).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnUse).visibility = View.GONE
                requireView().findViewById<FocusView>(R.id.focusView).isEnabled = true
                requireView().findViewById<CameraOverlayLayout>(R.id.cameraOverlay).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgPhoto).visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.btnCapture).show()
            }
            // Processing keeps the overlay but blocks focusing and capturing while the progress
            // bar shows.
            viewState == ReceiptCameraState.Processing -> {
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.btnRetake).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnUse).visibility = View.GONE
                requireView().findViewById<FocusView>(R.id.focusView).isEnabled = false
                requireView().findViewById<CameraOverlayLayout>(R.id.cameraOverlay).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgPhoto).visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.btnCapture).hide()
            }
            viewState is ReceiptCameraState.PhotoTaken -> {
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                // Retake is offered only with the camera permission, since retaking needs the
                // camera.
                requireView().findViewById<ImageButton>(R.id.btnRetake).visibility = if (hasCameraPermissions()) View.VISIBLE else View.GONE
                requireView().findViewById<Button>(R.id.btnUse).visibility = View.VISIBLE
                requireView().findViewById<FocusView>(R.id.focusView).isEnabled = false
                requireView().findViewById<FloatingActionButton>(R.id.btnCapture).hide()
                requireView().findViewById<CameraOverlayLayout>(R.id.cameraOverlay).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgPhoto).visibility = View.VISIBLE

                // Hides the permission text so it does not sit over the shown photo.
                requireView().findViewById<TextView>(R.id.tvPermissionIndicator).visibility = View.GONE

                // Clear any pending Glide request on the view before Picasso loads into it
                GlideApp.with(this).clear(requireView().findViewById<ImageView>(R.id.imgPhoto))

                // `fit()` sizes the decoded image to the ImageView's measured bounds, and
                // `centerCrop()` fills those bounds by cropping.
                Picasso.get().load(viewState.imageUri).fit().centerCrop().into(requireView().findViewById<ImageView>(R.id.imgPhoto))
            }
            viewState is ReceiptCameraState.Error -> {
                // Error only restarts the camera and shows the capture button; every other view
                // keeps its visibility from the previous state.
                if (hasCameraPermissions()) fotoapparat.start()
                requireView().findViewById<FloatingActionButton>(R.id.btnCapture).show()
            }
            viewState is ReceiptCameraState.Success -> {
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                requireView().findViewById<FocusView>(R.id.focusView).isEnabled = false
                requireView().findViewById<ImageButton>(R.id.btnRetake).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnUse).visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.btnCapture).hide()
                // The fragment does not finish itself; whatever subscribes to `intentResults`
                // receives RESULT_OK with the URI under this extra key.
                resultEvents.onNext(Activity.RESULT_OK to Intent().putExtra("com.ixnovio.android.ui.screens.receipt.camera.EXTRA_IMAGE_URI", viewState.imageUri))
            }
        }
    }

    /**
     * With the permission, the indicator text is cleared; without it, the text shows the
     * missing-permission message in the error color.
     */
    private fun renderPermission() {
        if (hasCameraPermissions()) {
            requireView().findViewById<TextView>(R.id.tvPermissionIndicator).text = null
            requireView().findViewById<TextView>(R.id.tvPermissionIndicator).setTextColor(requireContext().getColor(R.color.textColor))
        } else {
            requireView().findViewById<TextView>(R.id.tvPermissionIndicator).text = getString(R.string.no_camera_perm)
            requireView().findViewById<TextView>(R.id.tvPermissionIndicator).setTextColor(requireContext().getColor(R.color.error))
        }
    }

    private fun hasCameraPermissions(): Boolean {
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)
    }

    private fun requestPermissionsIfNeeded() {
        if (hasCameraPermissions().not()) {
            EasyPermissions.requestPermissions(PermissionRequest.Builder(this, RC_CAM_PERM, Manifest.permission.CAMERA)
                    .setRationale(R.string.camera_rationale)
                    .build()
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which calls back into `onPermissionsGranted` or
        // `onPermissionsDenied` on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_CAM_PERM) {
            // The preview starts as soon as the permission is granted, without waiting for the
            // next `onStart`.
            fotoapparat.start()
            renderPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_CAM_PERM) {
            // Stops the camera on denial for this request code, then updates the permission
            // indicator.
            fotoapparat.stop()
            renderPermission()
        }
        // Once a permission is permanently denied, the system prompt no longer appears, so the
        // app-settings dialog is the only way to grant it. This check runs for any request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    companion object {
        /**
         * The two request codes are distinct, so permission results and gallery results cannot be
         * confused.
         */
        private const val RC_CAM_PERM = 100
        private const val REQUEST_CODE_GALLERY = 101

        /**
         * Inclusive on both ends, so widths of exactly 1000 or 2000 match.
         */
        private val RANGE_WIDTH_PX = 1000..2000
        /**
         * Picks the first resolution in the list's own order whose width lies in 1000..2000, not
         * the largest or closest. For widths [640, 1920, 1280] it returns 1920. If no width fits,
         * the first one listed is taken.
         */
        private val sizeAndAspectSelector: Iterable<Resolution>.() -> Resolution = {
            Timber.d("Resolutions: " + this)
            (firstOrNull { it.width in (RANGE_WIDTH_PX) } ?: first()).also {
                Timber.d("Best matching resolution: " + it)
            }
        }

        /**
         * A null URI leaves the arguments bundle empty, so `onStart` emits nothing on
         * `startWithArgumentEvents`.
         */
        fun newInstance(imageUri: String?): ReceiptCameraFragment {
            val f = ReceiptCameraFragment()
            f.arguments = Bundle().apply {
                if (imageUri != null) putString("imageUri", imageUri)
            }
            return f
        }
    }

}
