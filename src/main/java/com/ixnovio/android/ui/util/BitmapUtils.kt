/*
 * Rotates bitmaps by a Rotation value or any angle, and writes a bitmap to a file as JPEG.
 */
package com.ixnovio.android.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import java.io.File
import java.io.FileOutputStream

fun Bitmap.rotate(context: Context, rotation: Rotation): Bitmap {
    var rotatedBitmap = this
    if (rotation == Rotation.CW270) {
        rotatedBitmap = rotateBitmap(this, 270f)!!
    } else if (rotation == Rotation.CW90) {
        rotatedBitmap = rotateBitmap(this, 90f)!!
    }

    return rotatedBitmap
}

/**
 * createBitmap moves the rotated pixels back into view, so turning 400x300 by 90 degrees gives
 * 300x400, with filtering on.
 */
fun rotateBitmap(source: Bitmap, angle: Float): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(angle)
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/**
 * The stream is closed in finally even if compress throws, and an existing file is overwritten.
 */
fun Bitmap.saveAs(file: File, quality: Int = 90) {
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    } finally {
        outputStream?.close()
    }
}
