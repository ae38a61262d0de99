/*
 * Appends a width segment and a fixed file name to an image URL; base and 300 give
 * base/300px/dummy.png.
 */
package com.ixnovio.android.data.api

object ImageUrlDecorator {

    fun decorateUrl(baseImageUrl: String, widthPx: Int): String =
        "$baseImageUrl/${widthPx}px/dummy.png"
}
