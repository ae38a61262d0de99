/*
 * Maps both OCR DTO shapes onto RecognizedWatchModel with the same field-for-field copy: a model
 * entry from a list response, and a single-tag response.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.OcrTagResponseDto
import com.ixnovio.android.data.dto.OcrWatchModel
import com.ixnovio.android.model.RecognizedWatchModel

object OcrWatchModelMapper {

    /**
     * A null familyName becomes the placeholder "-", so the result's family name is never null,
     * and frontImageUrl is carried into frontImageUri.
     */
    fun transform(ocrWatchModel: OcrWatchModel): RecognizedWatchModel {
        return RecognizedWatchModel(
            modelNumber = ocrWatchModel.modelNumber,
            caliber = ocrWatchModel.caliber,
            caseNumber = ocrWatchModel.caseNumber,
            familyName = ocrWatchModel.familyName ?: "-",
            productType = ocrWatchModel.productType,
            frontImageUri = ocrWatchModel.frontImageUrl,
        )
    }

    /**
     * Mirrors the other overload field for field, including the "-" fallback.
     */
    fun transform(ocrWatchModel: OcrTagResponseDto): RecognizedWatchModel {
        return RecognizedWatchModel(
            modelNumber = ocrWatchModel.modelNumber,
            caliber = ocrWatchModel.caliber,
            caseNumber = ocrWatchModel.caseNumber,
            familyName = ocrWatchModel.familyName ?: "-",
            productType = ocrWatchModel.productType,
            frontImageUri = ocrWatchModel.frontImageUrl,
        )
    }
}
