/*
 * Declares watch ownership calls on the server: deleting one watch by serial, storing a single
 * watch, and uploading many in one bulk request.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.UserWatch
import com.ixnovio.android.data.dto.UserWatchesDto

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserWatchService {

    @DELETE("/citizen/userwatch/{serial}")
    fun delete(@Path("serial") serial: String): Completable

    @PUT("/citizen/userwatch")
    fun storeWatch(@Body userWatch: UserWatch): Completable

    @PUT("/citizen/userwatch/bulk")
    fun uploadWatches(@Body watches: UserWatchesDto): Completable
}
