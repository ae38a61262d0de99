/*
 * Builds an OkHttpClient from a CookieJar and an HttpLoggingInterceptor by delegating to
 * OkHttpModule. get() resolves both providers, cookie jar first and interceptor second, and hands
 * the pair to the module. Nothing is cached, so every get() builds from freshly resolved inputs.
 * Its output type matches the input of OkHttpModule_ProvideOkHttpsFactory.
 */
package com.ixnovio.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * Source of the cookie jar passed to the client; resolved per get().
   */
  private final Provider<CookieJar> cookieJarProvider;

  /**
   * Source of the logging interceptor; its own factory in this package does not null-check it.
   */
  private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

  public OkHttpModule_ProvideOkHttpFactory(OkHttpModule module,
      Provider<CookieJar> cookieJarProvider,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cookieJarProvider, logInterceptorProvider);
  }

  public static OkHttpClient provideInstance(OkHttpModule module,
      Provider<CookieJar> cookieJarProvider, Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    // Java evaluates these arguments left to right, so the CookieJar provider runs before the
    // interceptor provider, and an exception from the first stops the second from running.
    return proxyProvideOkHttp(module, cookieJarProvider.get(), logInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpFactory create(OkHttpModule module,
      Provider<CookieJar> cookieJarProvider, Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    return new OkHttpModule_ProvideOkHttpFactory(module, cookieJarProvider, logInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttp(OkHttpModule instance, CookieJar cookieJar,
      HttpLoggingInterceptor logInterceptor) {
    // A null client from the module throws a NullPointerException with this message; a null
    // interceptor argument is not rejected here.
    return Preconditions.checkNotNull(instance.provideOkHttp(cookieJar, logInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
