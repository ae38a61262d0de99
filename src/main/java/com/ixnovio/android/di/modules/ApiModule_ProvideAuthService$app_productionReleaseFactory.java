/*
 * Supplies AuthService instances by passing a Retrofit from the stored provider into ApiModule's
 * provideAuthService method. get() delegates to provideInstance, which resolves Retrofit and calls
 * the proxy. The proxy throws if the module hands back null.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthService$app_productionReleaseFactory implements Factory<AuthService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthService provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Every call fetches Retrofit again and reruns the module method, so this factory by itself
    // never reuses an AuthService.
    return proxyProvideAuthService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthService$app_productionReleaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static AuthService proxyProvideAuthService$app_productionRelease(ApiModule instance,
      Retrofit retrofit) {
    // checkNotNull turns a null from the module into an immediate exception carrying the message
    // shown, so the failure is reported here.
    return Preconditions.checkNotNull(instance.provideAuthService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
