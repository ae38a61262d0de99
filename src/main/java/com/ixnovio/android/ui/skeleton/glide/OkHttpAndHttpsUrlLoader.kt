/*
 * Fetches every GlideUrl through OkHttp, picking one of two call factories by the URL's scheme
 * prefix. Factory builds the loader with the pair it is given by the Glide module.
 */
package com.ixnovio.android.ui.skeleton.glide

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call

class OkHttpAndHttpsUrlLoader(private val httpClient: Call.Factory, private val httpsClient: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        return if (model.cacheKey.startsWith("https")) {
            ModelLoader.LoadData(model, OkHttpStreamFetcher(httpsClient, model))
        } else {
            ModelLoader.LoadData(model, OkHttpStreamFetcher(httpClient, model))
        }
    }

    /**
     * Accepts every URL, so each GlideUrl reaches buildLoadData.
     */
    override fun handles(url: GlideUrl) = true

    class Factory(private val httpClient: Call.Factory, private val httpsClient: Call.Factory) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = OkHttpAndHttpsUrlLoader(httpClient, httpsClient)

        override fun teardown() {
            // Nothing to release.
        }
    }
}
