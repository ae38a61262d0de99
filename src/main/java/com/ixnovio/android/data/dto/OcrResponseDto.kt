/*
 * Holds a serial number, defaulting to "None", and a list of OcrWatchModel entries.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrResponseDto(
    val serialNumber: String = "None",
    val watchModels: List<OcrWatchModel>
)
