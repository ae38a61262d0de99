/*
 * Turns an ethnicity code from 1 to 7 into the label sent as the Ethnicity property; codes outside
 * that range, such as 0 or negative values, give Unknown.
 */
package com.ixnovio.android.data.api.klaviyo.mappers

class KlaviyoEthnicityMapper(
    private val ethnicity: Int
) {
    fun map(): String {
        return when(ethnicity) {
            1 -> "American Indian or Alaskan Native"
            2 -> "Asian or Pacific Islander"
            3 -> "Black, not of Hispanic Origin"
            4 -> "Hispanic"
            5 -> "Multi racial"
            6 -> "Other / Rather Not Say"
            7 -> "White, not of Hispanic Origin"
            else -> "Unknown"
        }
    }
}
