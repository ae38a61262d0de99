package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.CitizenConfig

import io.reactivex.Single

import retrofit2.http.GET

// interface for invoking /content endpoints
// depends on Retrofit
interface ContentService {

    /**
     * The leading slash makes Retrofit resolve this from the host root.
     */
    @GET("/citizen/content")
    fun getConfigs(): Single<List<CitizenConfig>>

}
