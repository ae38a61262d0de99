/*
 * Posts a warranty registration as a multipart form with four text fields and up to three optional
 * screenshot images.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.WarrantyAndImagesDto

import io.reactivex.Completable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WarrantyService {

    @POST("/citizen/warranty")
    @Multipart
    fun storeWarranty(
        @Part("serial") serial: RequestBody,
        @Part("model") model: RequestBody,
        @Part("retailer") retailer: RequestBody,
        @Part("purchaseDate") purchaseDate: RequestBody,
        @Part screenshot1: MultipartBody.Part?,
        @Part screenshot2: MultipartBody.Part?,
        @Part screenshot3: MultipartBody.Part?): Completable

    companion object {
        /**
         * Wraps each warranty field as a plain-text part and each present screenshot as an image
         * part named screenshot1 to screenshot3. A missing screenshot is passed as null, and
         * Retrofit leaves that part out of the form.
         */
        fun storeWarrantyAndImages(
            service: WarrantyService,
            warrantyAndImages: WarrantyAndImagesDto): Completable {

            val warranty = warrantyAndImages.warranty

            return service.storeWarranty(
                MultipartRequestCreator.textRequestBody(warranty.serial),
                MultipartRequestCreator.textRequestBody(warranty.model),
                MultipartRequestCreator.textRequestBody(warranty.retailer),
                MultipartRequestCreator.textRequestBody(warranty.purchaseDate),
                warrantyAndImages.screenshot1?.let { MultipartRequestCreator.imageBodyPart("screenshot1", it) },
                warrantyAndImages.screenshot2?.let { MultipartRequestCreator.imageBodyPart("screenshot2", it) },
                warrantyAndImages.screenshot3?.let { MultipartRequestCreator.imageBodyPart("screenshot3", it) })
        }
    }
}
