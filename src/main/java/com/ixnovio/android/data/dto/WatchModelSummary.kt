/*
 * Moshi-read JSON object carrying only a watch model's id.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchModelSummary(
    val id: String
)
