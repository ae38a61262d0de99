package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

/**
 * Watch model data.
 */
@JsonClass(generateAdapter = true)
data class WatchModelDto(
    val modelNumber: String,
    val caliber: String,
    val caseNumber: String,
    val caseColor: String?,
    val frontImageUrl: String?,
    val navUpcCode: String?,
    val productType: String?,
    val serial: String?,

    // Localized arrays
    val familyNames: List<PimLocalizedText> = emptyList(),
    val crystalMaterials: List<PimLocalizedText> = emptyList(),
    val gemTypes: List<PimLocalizedText> = emptyList(),
    val caseMaterials: List<PimLocalizedText> = emptyList(),
    val waterResistances: List<PimLocalizedText> = emptyList(),
    val marketingCollections: List<PimLocalizedText> = emptyList(),

    // CDN links arrays
    val instructionPdfs: List<PimCdnLink> = emptyList(),
    val tutorialVideos: List<PimCdnLink> = emptyList(),
    val rechargingGuides: List<PimCdnLink> = emptyList(),
)
