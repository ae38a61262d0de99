/*
 * Supplies UserService instances by passing a Retrofit from the stored provider to ApiModule's
 * provideUserService method. get() delegates to provideInstance, which resolves Retrofit and
 * invokes the proxy. The proxy rejects a null result.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserService$app_productionReleaseFactory implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call resolves Retrofit and runs the module method again, so this factory alone does not
    // reuse a UserService.
    return proxyProvideUserService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserService$app_productionReleaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static UserService proxyProvideUserService$app_productionRelease(ApiModule instance,
      Retrofit retrofit) {
    // A null from the module method makes checkNotNull throw with the message shown instead of
    // passing null along.
    return Preconditions.checkNotNull(instance.provideUserService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
