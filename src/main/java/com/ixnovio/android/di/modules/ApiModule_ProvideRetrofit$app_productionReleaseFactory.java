/*
 * Supplies the Retrofit instance by passing an OkHttpClient and a Moshi, each from its own
 * provider, to ApiModule's provideRetrofit method. get() forwards to provideInstance, which
 * resolves both dependencies and calls the proxy. The proxy throws if the module returns null.
 * Several service factories shown here take a Provider of the Retrofit type that this class
 * produces.
 */
package com.ixnovio.android.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofit$app_productionReleaseFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ProvideRetrofit$app_productionReleaseFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideInstance(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    // The client is resolved before Moshi to match the module method's parameter order. Both are
    // fetched again on each call.
    return proxyProvideRetrofit$app_productionRelease(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiModule_ProvideRetrofit$app_productionReleaseFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ApiModule_ProvideRetrofit$app_productionReleaseFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideRetrofit$app_productionRelease(ApiModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // checkNotNull throws with the message shown if the module method returns null, so callers
    // never receive a null Retrofit.
    return Preconditions.checkNotNull(instance.provideRetrofit$app_productionRelease(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
