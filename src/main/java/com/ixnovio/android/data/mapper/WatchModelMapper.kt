/*
 * Maps a WatchModelDto to the domain WatchModel. Each localized text list becomes a map keyed by
 * language, and each CDN link list becomes LocalizedAssets through PimCdnMapper, with list order
 * kept.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.PimLocalizedText
import com.ixnovio.android.data.dto.WatchModelDto
import com.ixnovio.android.model.WatchModel

class WatchModelMapper {
    /**
     * instructionPdfs feeds settingsInstructions; every other field keeps its own name.
     */
    fun transform(dto: WatchModelDto): WatchModel {
        return WatchModel(
            modelNumber = dto.modelNumber,
            caliber = dto.caliber,
            caseNumber = dto.caseNumber,
            productType = dto.productType,
            frontImageUri = dto.frontImageUrl,
            familyNames = dto.familyNames.associateLocalizedTexts(),
            crystalMaterials = dto.crystalMaterials.associateLocalizedTexts(),
            gemTypes = dto.gemTypes.associateLocalizedTexts(),
            caseMaterials = dto.caseMaterials.associateLocalizedTexts(),
            waterResistances = dto.waterResistances.associateLocalizedTexts(),
            marketingCollections = dto.marketingCollections.associateLocalizedTexts(),
            settingsInstructions = dto.instructionPdfs.map(PimCdnMapper::transform),
            rechargingGuides = dto.rechargingGuides.map(PimCdnMapper::transform),
            tutorialVideos = dto.tutorialVideos.map(PimCdnMapper::transform),
        )
    }

    /**
     * Uses associate, so when two entries share a language the later one wins: en/A followed by
     * en/B gives en=B. An empty list gives an empty map.
     */
    private fun List<PimLocalizedText>.associateLocalizedTexts(): Map<String, String> {
        return associate { text ->
            text.language to text.value
        }
    }
}
