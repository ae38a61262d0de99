// Stand-in for the Fotoapparat camera library (not served here). The camera is a device: a picture it takes is the image file named by the system property fotoapparat.photo.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

class Fotoapparat(
    context: Context,
    view: CameraView?,
    focusView: FocusView?,
    private val lensPosition: () -> LensPosition,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit,
    private var cameraConfiguration: CameraConfiguration
) {
    fun start() {
        logger.log("Camera started: ${lensPosition()} lens, flash ${flash()}")
        if (System.getProperty(PHOTO_PROPERTY) == null) {
            cameraErrorCallback(CameraException("No photo to take: system property $PHOTO_PROPERTY is not set"))
        }
    }

    fun stop() = logger.log("Camera stopped")

    fun autoFocus(): Fotoapparat = this

    /** Takes the picture named by the system property at the moment of the shot. */
    fun takePicture(): PhotoResult = PhotoResult(System.getProperty(PHOTO_PROPERTY))

    fun updateConfiguration(update: UpdateConfiguration) {
        update.flashMode?.let { cameraConfiguration = cameraConfiguration.copy(flashMode = it) }
        logger.log("Camera flash ${flash()}")
    }

    private fun flash() = cameraConfiguration.flashMode(Flash.values().asIterable())

    companion object {
        const val PHOTO_PROPERTY = "fotoapparat.photo"
    }
}
