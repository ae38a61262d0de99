/*
 * Supplies an OkHttp CookieJar that OkHttpModule builds from an Android Context. Each get() pulls
 * a Context from its provider and passes it to the module, keeping nothing between calls. Its
 * output type matches the CookieJar input of OkHttpModule_ProvideOkHttpFactory.
 */
package com.ixnovio.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class OkHttpModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final OkHttpModule module;

  /**
   * Queried on every get(), so the Context is not captured when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public OkHttpModule_ProvideCookieJarFactory(OkHttpModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    return provideInstance(module, contextProvider);
  }

  public static CookieJar provideInstance(OkHttpModule module,
      Provider<Context> contextProvider) {
    return proxyProvideCookieJar(module, contextProvider.get());
  }

  public static OkHttpModule_ProvideCookieJarFactory create(OkHttpModule module,
      Provider<Context> contextProvider) {
    return new OkHttpModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJar proxyProvideCookieJar(OkHttpModule instance, Context context) {
    // A null CookieJar from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCookieJar(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
