package com.ixnovio.android.data.api

import com.ixnovio.android.model.MarketingScreenConfig

import retrofit2.Call
import retrofit2.http.GET

// interface for invoking /marketing endpoints
// depends on Retrofit
interface MarketingService {

    /**
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    @GET("/citizen/marketing")
    fun getMarketingScreen(): Call<MarketingScreenConfig>

}
