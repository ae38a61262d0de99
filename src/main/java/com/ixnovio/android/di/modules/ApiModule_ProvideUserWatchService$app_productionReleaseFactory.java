/*
 * Supplies UserWatchService instances by giving a Retrofit from the stored provider to ApiModule's
 * provideUserWatchService method. get() routes through provideInstance, which resolves Retrofit
 * and calls the proxy. The proxy refuses a null return.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.UserWatchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserWatchService$app_productionReleaseFactory implements Factory<UserWatchService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserWatchService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserWatchService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserWatchService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched on every call, and the module method runs each time, so sharing a
    // UserWatchService depends on how this factory is wrapped.
    return proxyProvideUserWatchService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserWatchService$app_productionReleaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserWatchService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static UserWatchService proxyProvideUserWatchService$app_productionRelease(
      ApiModule instance, Retrofit retrofit) {
    // checkNotNull raises an exception with the message shown when the module method yields null,
    // so the problem surfaces at creation time.
    return Preconditions.checkNotNull(instance.provideUserWatchService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
