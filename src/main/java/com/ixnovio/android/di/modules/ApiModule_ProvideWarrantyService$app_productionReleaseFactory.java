/*
 * Supplies WarrantyService instances by passing a Retrofit from the stored provider into
 * ApiModule's provideWarrantyService method. get() forwards to provideInstance, which resolves
 * Retrofit and calls the proxy. The proxy throws when the module returns null.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.WarrantyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWarrantyService$app_productionReleaseFactory implements Factory<WarrantyService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideWarrantyService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WarrantyService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WarrantyService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved anew on every call, so each invocation produces a fresh module call
    // rather than a cached service.
    return proxyProvideWarrantyService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideWarrantyService$app_productionReleaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideWarrantyService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static WarrantyService proxyProvideWarrantyService$app_productionRelease(
      ApiModule instance, Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws with the message shown, so callers
    // never see a null WarrantyService.
    return Preconditions.checkNotNull(instance.provideWarrantyService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
