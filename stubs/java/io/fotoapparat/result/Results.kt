// Stand-in for Fotoapparat's results (not served here): the photo is decoded from the image file the camera stand-in names.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.Fotoapparat
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.Resolution
import java.io.File

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

/** A result that is worked out when it is awaited; a failure is thrown as a CameraException. */
class PendingResult<T> internal constructor(private val result: () -> T) {
    fun await(): T = result()
}

class PhotoResult internal constructor(private val path: String?) {
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution): PendingResult<BitmapPhoto> = PendingResult {
        if (path == null) throw CameraException("No photo taken: system property ${Fotoapparat.PHOTO_PROPERTY} is not set")
        // Read through a stream: decodeFile's own close of the file is refused to Robolectric's native graphics on Java 17.
        val bitmap = runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            ?: throw CameraException("No photo taken: cannot decode $path")
        val size = sizeTransformer(Resolution(bitmap.width, bitmap.height))
        val scaled = if (size == Resolution(bitmap.width, bitmap.height)) bitmap
            else Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
        BitmapPhoto(scaled, 0)
    }
}
