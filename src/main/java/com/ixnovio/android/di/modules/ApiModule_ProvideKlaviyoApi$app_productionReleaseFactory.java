/*
 * Exposes the IKlaviyoApi interface by passing a KlaviyoApi from the stored provider through
 * ApiModule's provideKlaviyoApi method. Unlike the service factories here that take Retrofit, this
 * one takes a concrete object. get() goes through provideInstance to the proxy, which rejects a
 * null result.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.IKlaviyoApi;
import com.ixnovio.android.data.api.KlaviyoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory implements Factory<IKlaviyoApi> {
  private final ApiModule module;

  private final Provider<KlaviyoApi> klaviyoApiProvider;

  public ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory(ApiModule module,
      Provider<KlaviyoApi> klaviyoApiProvider) {
    this.module = module;
    this.klaviyoApiProvider = klaviyoApiProvider;
  }

  @Override
  public IKlaviyoApi get() {
    return provideInstance(module, klaviyoApiProvider);
  }

  public static IKlaviyoApi provideInstance(ApiModule module,
      Provider<KlaviyoApi> klaviyoApiProvider) {
    // The concrete KlaviyoApi is requested on every call, so whether it is shared depends on the
    // provider given to create.
    return proxyProvideKlaviyoApi$app_productionRelease(module, klaviyoApiProvider.get());
  }

  public static ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory create(ApiModule module,
      Provider<KlaviyoApi> klaviyoApiProvider) {
    return new ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory(module, klaviyoApiProvider);
  }

  public static IKlaviyoApi proxyProvideKlaviyoApi$app_productionRelease(ApiModule instance,
      KlaviyoApi klaviyoApi) {
    // A null return from the module method raises an exception carrying the message shown, rather
    // than yielding a null interface.
    return Preconditions.checkNotNull(instance.provideKlaviyoApi$app_productionRelease(klaviyoApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
