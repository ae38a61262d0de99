/*
 * Builds a RecognizedWatchModel from a WatchModelDto.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.WatchModelDto
import com.ixnovio.android.model.RecognizedWatchModel

object RecognizedWatchModelMapper {

    /**
     * familyName uses the value of the first family name. If that list is empty or the value is
     * null, it uses the value of the first marketing collection, and failing both it uses "-".
     */
    fun transform(watchModel: WatchModelDto): RecognizedWatchModel {
        return RecognizedWatchModel(
            modelNumber = watchModel.modelNumber,
            caliber = watchModel.caliber,
            caseNumber = watchModel.caseNumber,
            familyName = watchModel.familyNames.getOrNull(0)?.value
                ?: watchModel.marketingCollections.getOrNull(0)?.value
                ?: "-",
            productType = watchModel.productType,
            frontImageUri = watchModel.frontImageUrl,
        )
    }
}
