// Stand-in for Fotoapparat's camera parameters (not served here).
package io.fotoapparat.parameter

enum class Flash { Off, Torch }

data class Resolution(val width: Int, val height: Int) {
    val aspectRatio: Float get() = width.toFloat() / height
}
