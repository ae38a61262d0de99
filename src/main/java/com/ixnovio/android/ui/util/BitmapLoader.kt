/*
 * Decodes an image from a content Uri into a Bitmap that is scaled down and turned upright.
 * loadBitmap opens the Uri three times: first the EXIF orientation becomes a Matrix, then only the
 * header is read for the stored size, and then the pixels are decoded with a sample size chosen
 * from the size after that matrix is applied. If the matrix is not the identity, it is applied to
 * the decoded bitmap and the decoded copy is recycled.
 */
package com.ixnovio.android.ui.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import java.io.InputStream
import java.io.InvalidObjectException

class BitmapLoader(context: Context) {

    private val resolver: ContentResolver = context.contentResolver

    /**
     * A null stream yields an identity matrix, so the image is kept as stored.
     */
    private fun extractMetadata(uri: Uri): Matrix {
        val inputStream = resolver.openInputStream(uri)
        if (inputStream != null) {
            return inputStream.use { extractOrientationFromExif(it) }
        } else {
            val matrix = Matrix()
            matrix.setRotate(0f)
            return matrix
        }

    }

    /**
     * Reflections scale one axis by -1 and turns rotate about the origin; orientation 1 or any
     * unlisted value leaves the identity matrix.
     */
    private fun extractOrientationFromExif(inputStream: InputStream): Matrix {
        val exifInterface = ExifInterface(inputStream)
        //default value is 1
        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        val matrix = Matrix()
        when (orientation) {
            2 -> {
                matrix.setScale(-1f, 1f)
            }
            3 -> {
                matrix.setRotate(180f)
            }
            4 -> {
                matrix.setScale(1f, -1f)
            }
            5 -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            6 -> {
                matrix.setRotate(90f)
            }
            7 -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            8 -> {
                matrix.setRotate(-90f)
            }
            else -> {
            }
        }
        return matrix
    }

    /**
     * Only the header is decoded here, and null is returned unless both stored sides are positive.
     */
    private fun getStoredDimensions(uri: Uri): Pair<Int, Int>? {
        val inputStream = resolver.openInputStream(uri)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        return if (options.outHeight > 0 && options.outWidth > 0) Pair(options.outWidth, options.outHeight) else null
    }

    fun loadBitmap(uri: Uri): Bitmap {

        val matrix = extractMetadata(uri)
        val (width, height) = getStoredDimensions(uri) ?: throw InvalidObjectException(null)

        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.mapRect(bounds)
        var w = bounds.width().toInt()
        var h = bounds.height().toInt()
        var inSampleSize = 1
        // Halves the oriented size until it fits 1080 by 1920: 4000x3000 turned by 90 degrees maps
        // to 3000x4000, then 1500x2000, then 750x1000, giving inSampleSize 4.
        while (w > MAX_WIDTH || h > MAX_HEIGHT) {
            w /= 2
            h /= 2
            inSampleSize *= 2
        }
        // Halving can truncate a thin side to zero, e.g. a 1x5000 image ends at 0x1250.
        if (w == 0 || h == 0) {
            throw InvalidObjectException(null)
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize

        val originalBitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }!!
        if (!matrix.isIdentity) {
            // After decoding, options.outWidth and outHeight hold the sampled size, which this
            // source rectangle has to match.
            val rotatedBitmap =
                Bitmap.createBitmap(originalBitmap, 0, 0, options.outWidth, options.outHeight, matrix, false)
            originalBitmap.recycle()
            return rotatedBitmap
        }
        return originalBitmap
    }

    companion object {
        private var MAX_WIDTH = 1080
        private var MAX_HEIGHT = 1920
    }
}
