/*
 * Writes a debug log line with a captured photo's byte allocation, width, height and rotation in
 * degrees.
 */
package com.ixnovio.android.ui.util

import io.fotoapparat.result.BitmapPhoto

import timber.log.Timber

fun logPhoto(photo: BitmapPhoto) {
    Timber.d(
        "New photo. Alloc: " + photo.bitmap.allocationByteCount
            + ", width: " + photo.bitmap.width
            + ", height: " + photo.bitmap.height
            + ", rotation: " + photo.rotationDegrees
    )
}
