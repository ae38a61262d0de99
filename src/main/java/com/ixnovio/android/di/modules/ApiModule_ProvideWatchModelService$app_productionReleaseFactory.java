/*
 * Supplies a WatchModelService to Dagger by asking ApiModule to build it from a Retrofit instance.
 * get() delegates to the static provideInstance, which pulls a Retrofit from its provider on each
 * call and passes it to the proxy method. Nothing is cached here, so each get() calls the module
 * again.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.WatchModelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWatchModelService$app_productionReleaseFactory implements Factory<WatchModelService> {
  private final ApiModule module;

  /**
   * Resolved lazily: the Retrofit instance is fetched on every get(), not when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideWatchModelService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WatchModelService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WatchModelService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideWatchModelService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideWatchModelService$app_productionReleaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideWatchModelService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static WatchModelService proxyProvideWatchModelService$app_productionRelease(
      ApiModule instance, Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideWatchModelService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
