/*
 * Registers a Glide module that replaces Glide's URL loading with OkHttp fetching through two
 * injected call factories, one for https URLs and one for all other URLs.
 */
package com.ixnovio.android.ui.skeleton.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.ixnovio.android.CitizenApplication
import java.io.InputStream
import okhttp3.Call

@GlideModule
class MainGlideModule : AppGlideModule() {
    private lateinit var httpClient: Call.Factory
    private lateinit var httpsClient: Call.Factory

    init {
        // The injection must call setHttpClients during construction, because registerComponents
        // reads both lateinit fields and throws if either is unset.
        CitizenApplication.INSTANCE.injectGlideModule(this)
    }

    fun setHttpClients(httpClient: Call.Factory, httpsClient: Call.Factory) {
        this.httpClient = httpClient
        this.httpsClient = httpsClient
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpAndHttpsUrlLoader.Factory(httpClient, httpsClient))
    }
}
