/*
 * Converts OCR recognition responses into WatchRecognitionResults and hands each model entry to
 * the injected OcrWatchModelMapper. One pair of overloads takes a response with many models and
 * the other takes a single-tag response. The two-argument forms use the given newSerial instead of
 * the serial in the response.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.OcrResponseDto
import com.ixnovio.android.data.dto.OcrTagResponseDto
import com.ixnovio.android.model.WatchRecognitionResults

class OcrResponseMapper(
    private val ocrWatchModelMapper: OcrWatchModelMapper
) {
    /**
     * Duplicate model numbers are dropped with distinctBy, which keeps the first entry seen, so
     * entries A, B, A give two models in the order A, B.
     */
    fun transform(ocrResponse: OcrResponseDto): WatchRecognitionResults {
        return WatchRecognitionResults(
            serialNumber = ocrResponse.serialNumber,
            watchModels = ocrResponse.watchModels.distinctBy { it.modelNumber }
                .map(ocrWatchModelMapper::transform),
        )
    }

    /**
     * A tag response describes exactly one model, so the result holds a one-element list.
     */
    fun transform(ocrResponse: OcrTagResponseDto): WatchRecognitionResults {
        return WatchRecognitionResults(
            serialNumber = ocrResponse.serialNumber,
            watchModels = listOf(ocrWatchModelMapper.transform(ocrResponse)),
        )
    }

    /**
     * This matches the first overload, except that newSerial replaces the serial in the response.
     */
    fun transform(ocrResponse: OcrResponseDto, newSerial: String): WatchRecognitionResults {
        return WatchRecognitionResults(
            serialNumber = newSerial,
            watchModels = ocrResponse.watchModels.distinctBy { it.modelNumber }
                .map(ocrWatchModelMapper::transform),
        )
    }

    fun transform(ocrResponse: OcrTagResponseDto, newSerial: String): WatchRecognitionResults {
        return WatchRecognitionResults(
            serialNumber = newSerial,
            watchModels = listOf(ocrWatchModelMapper.transform(ocrResponse)),
        )
    }
}
