/*
 * Builds one Retrofit client for the base URL given to the module and creates each API service
 * interface from it as a singleton of the component. Retrofit takes its OkHttpClient and Moshi
 * from other modules in the graph, so bodies are converted with that Moshi instance and any
 * adapters registered on it.
 */
package com.ixnovio.android.di.modules

import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.data.api.IKlaviyoApi
import com.ixnovio.android.data.api.ImageService
import com.ixnovio.android.data.api.KlaviyoApi
import com.ixnovio.android.data.api.OcrService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.api.UserWatchService
import com.ixnovio.android.data.api.WarrantyService
import com.ixnovio.android.data.api.WatchModelService
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiModule(private val baseUrl: String) {

    @Provides
    @Singleton
    internal fun provideRetrofit(
            okHttpClient: OkHttpClient,
            moshi: Moshi
    ): Retrofit {
        // The Moshi converter handles request and response bodies, and the RxJava2 call adapter
        // lets service methods return RxJava 2 types instead of Call.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
    }

    @Provides
    @Singleton
    internal fun provideAuthService(retrofit: Retrofit): AuthService =
            retrofit.create(AuthService::class.java)

    @Provides
    @Singleton
    internal fun provideOcrService(retrofit: Retrofit): OcrService = retrofit.create(OcrService::class.java)

    @Provides
    @Singleton
    internal fun provideImageService(retrofit: Retrofit): ImageService = retrofit.create(ImageService::class.java)

    @Provides
    @Singleton
    internal fun provideWatchModelService(retrofit: Retrofit): WatchModelService =
            retrofit.create(WatchModelService::class.java)

    @Provides
    @Singleton
    internal fun provideUserWatchService(retrofit: Retrofit): UserWatchService =
            retrofit.create(UserWatchService::class.java)

    @Provides
    @Singleton
    internal fun provideUserService(retrofit: Retrofit): UserService =
            retrofit.create(UserService::class.java)


    @Provides
    @Singleton
    internal fun provideWarrantyService(retrofit: Retrofit): WarrantyService =
            retrofit.create(WarrantyService::class.java)

    @Provides
    @Singleton
    internal fun contentService(retrofit: Retrofit): ContentService =
            retrofit.create(ContentService::class.java)

    /**
     * Binds IKlaviyoApi to KlaviyoApi, which Dagger must be able to construct or obtain from the
     * graph; it does not go through Retrofit here.
     */
    @Provides
    @Singleton
    internal fun provideKlaviyoApi(klaviyoApi: KlaviyoApi): IKlaviyoApi = klaviyoApi

}
