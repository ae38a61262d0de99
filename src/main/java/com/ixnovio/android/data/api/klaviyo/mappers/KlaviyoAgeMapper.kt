/*
 * Turns an age bracket code from 1 to 7 into its label; any other number, including 0, gives
 * Unknown.
 */
package com.ixnovio.android.data.api.klaviyo.mappers

class KlaviyoAgeMapper(
    private val age: Int
) {
    fun map(): String {
        return when (age) {
            1 -> "Under 18"
            2 -> "18-24"
            3 -> "25-34"
            4 -> "35-44"
            5 -> "45-54"
            6 -> "55-64"
            7 -> "Over 65"
            else -> "Unknown"
        }
    }
}
