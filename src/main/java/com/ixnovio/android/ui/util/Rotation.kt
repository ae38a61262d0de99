/*
 * Clockwise quarter turns, which Bitmap.rotate maps to 90 and 270 degrees.
 */
package com.ixnovio.android.ui.util

enum class Rotation {
    CW90, CW270
}
