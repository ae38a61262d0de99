/*
 * Fetches one watch model by model number, or a list of models matching a caliber and case number.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.WatchModelDto

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

// interface for invoking /watch endpoints
// depends on Retrofit
interface WatchModelService {

    @GET("/citizen/watch/{modelNumber}")
    fun getWatchModel(@Path("modelNumber") modelNumber: String): Single<WatchModelDto>

    /**
     * Both query parameters are always sent, and extendedCaseNumber goes out under the key
     * caseNumber.
     */
    @GET("/citizen/watch")
    fun getWatchModelsByCaliberAndCase(
        @Query("caliber") caliber: String,
        @Query("caseNumber") extendedCaseNumber: String
    ): Single<List<WatchModelDto>>
}
