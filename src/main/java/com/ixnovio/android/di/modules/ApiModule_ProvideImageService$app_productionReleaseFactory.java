/*
 * Supplies ImageService instances by feeding a Retrofit from the stored provider into ApiModule's
 * provideImageService method. get() routes through provideInstance, which resolves Retrofit and
 * invokes the proxy. The proxy refuses a null return.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.ImageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideImageService$app_productionReleaseFactory implements Factory<ImageService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideImageService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImageService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ImageService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is obtained anew on each call, and a fresh module call follows, so any reuse of
    // ImageService must come from elsewhere.
    return proxyProvideImageService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideImageService$app_productionReleaseFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideImageService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static ImageService proxyProvideImageService$app_productionRelease(ApiModule instance,
      Retrofit retrofit) {
    // A null from the module method triggers checkNotNull, which throws with the message shown
    // instead of returning.
    return Preconditions.checkNotNull(instance.provideImageService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
