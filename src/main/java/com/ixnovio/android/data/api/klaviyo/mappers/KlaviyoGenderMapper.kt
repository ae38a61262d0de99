/*
 * Turns a gender code into M, F or Prefer not to say; other codes give Unknown.
 */
package com.ixnovio.android.data.api.klaviyo.mappers

class KlaviyoGenderMapper(
    private val gender: Int
) {
    fun map(): String {
        return when (gender) {
            1 -> "M"
            2 -> "F"
            3 -> "Prefer not to say"
            else -> "Unknown"
        }
    }
}
