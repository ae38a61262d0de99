/*
 * Supplies an HttpLoggingInterceptor by calling OkHttpModule directly, with no inputs; each get()
 * asks the module again.
 */
package com.ixnovio.android.di.modules;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final OkHttpModule module;

  public OkHttpModule_ProvideHttpLoggingInterceptorFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(OkHttpModule module) {
    return proxyProvideHttpLoggingInterceptor(module);
  }

  public static OkHttpModule_ProvideHttpLoggingInterceptorFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(OkHttpModule instance) {
    // Unlike the other factories in this package, the result is not null-checked, so a null from
    // the module passes straight through to the requester.
    return instance.provideHttpLoggingInterceptor();
  }
}
