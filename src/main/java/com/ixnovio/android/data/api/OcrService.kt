/*
 * Declares multipart uploads of one image for backplate recognition and watch-tag recognition. It
 * also holds size and aspect-ratio bounds for callers to use.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.OcrResponseDto
import com.ixnovio.android.data.dto.OcrTagResponseDto

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OcrService {

    @POST("/citizen/ocr")
    @Multipart
    fun recognizeBackplate(@Part image: MultipartBody.Part): Single<OcrResponseDto>

    @POST("/citizen/ocr/tag")
    @Multipart
    fun recognizeWatchTag(@Part image: MultipartBody.Part): Single<OcrTagResponseDto>

    /**
     * All three ranges are inclusive at both ends. Nothing in this interface checks an image
     * against them.
     */
    companion object {

        val HEIGHT_RANGE = 1500..5500
        val WIDTH_RANGE = 1000..5300
        val ASPECT_RATIO_RANGE = 0.4..0.65
    }
}
