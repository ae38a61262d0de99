/*
 * Provides one shared Moshi instance with custom adapters for Date and File, and reflective Kotlin
 * support for other classes. Because ReceiptJsonAdapter asks this instance for its File adapter,
 * it gets FileJsonAdapter.
 */
package com.ixnovio.android.di.modules

import com.ixnovio.android.data.serialization.FileJsonAdapter
import com.ixnovio.android.data.serialization.LocalDateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.Date
import javax.inject.Singleton

@Module
class SerializationModule {

    @Provides
    @Singleton
    internal fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(Date::class.java, LocalDateJsonAdapter())
            .add(File::class.java, FileJsonAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
}
