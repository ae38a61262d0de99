/*
 * Holds one watch record read from JSON: four required string fields, including a textual
 * similarity, plus five optional descriptive fields.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrWatchModel(
    val modelNumber: String,
    val caliber: String,
    val caseNumber: String,
    val similarity: String,
    val familyName: String?,
    val caseColor: String?,
    val frontImageUrl: String?,
    val navUpcCode: String?,
    val productType: String?,
)
