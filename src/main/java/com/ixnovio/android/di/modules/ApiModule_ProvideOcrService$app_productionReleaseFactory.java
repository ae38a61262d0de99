/*
 * Supplies OcrService instances by handing a Retrofit from the stored provider to ApiModule's
 * provideOcrService method. get() forwards to provideInstance, which resolves Retrofit and calls
 * the proxy. The proxy throws if the module returns null.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.OcrService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOcrService$app_productionReleaseFactory implements Factory<OcrService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOcrService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OcrService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OcrService provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is looked up on every call, so each get() produces the result of a new module call.
    return proxyProvideOcrService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOcrService$app_productionReleaseFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOcrService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static OcrService proxyProvideOcrService$app_productionRelease(ApiModule instance,
      Retrofit retrofit) {
    // checkNotNull throws with the message shown when the module method returns null, so no null
    // OcrService is ever handed out.
    return Preconditions.checkNotNull(instance.provideOcrService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
