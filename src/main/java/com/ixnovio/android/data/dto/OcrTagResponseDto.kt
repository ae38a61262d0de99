/*
 * Holds a watch identification result whose serial number defaults to "None"; model number,
 * caliber and case number are required, and the other fields may be null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrTagResponseDto(
    val serialNumber: String = "None",
    val modelNumber: String,
    val caliber: String,
    val caseNumber: String,
    val similarity: String?,
    val familyName: String?,
    val caseColor: String?,
    val frontImageUrl: String?,
    val navUpcCode: String?,
    val productType: String?
)
