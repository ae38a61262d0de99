/*
 * Derives an OkHttpClient from another one. Each get() resolves an OkHttpClient from its provider,
 * passes it to OkHttpModule.provideOkHttps and returns the module's result. Because input and
 * output share the type OkHttpClient, the component has to feed this factory a distinct binding,
 * such as the client from OkHttpModule_ProvideOkHttpFactory, rather than this factory itself.
 */
package com.ixnovio.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpsFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * Source of the base client; it is resolved once per get() call.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  public OkHttpModule_ProvideOkHttpsFactory(OkHttpModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpClientProvider);
  }

  public static OkHttpClient provideInstance(OkHttpModule module,
      Provider<OkHttpClient> httpClientProvider) {
    // The base client is fetched before the module is called, so a failure while building it stops
    // here.
    return proxyProvideOkHttps(module, httpClientProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpsFactory create(OkHttpModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new OkHttpModule_ProvideOkHttpsFactory(module, httpClientProvider);
  }

  public static OkHttpClient proxyProvideOkHttps(OkHttpModule instance,
      OkHttpClient httpClient) {
    // Null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttps(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
