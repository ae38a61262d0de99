/*
 * Creates a new KlaviyoApi around an OkHttpClient each time get() is called; create and the
 * constructor only keep the client provider for later resolution.
 */
package com.ixnovio.android.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class KlaviyoApi_Factory implements Factory<KlaviyoApi> {
  private final Provider<OkHttpClient> clientProvider;

  public KlaviyoApi_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public KlaviyoApi get() {
    return provideInstance(clientProvider);
  }

  public static KlaviyoApi provideInstance(Provider<OkHttpClient> clientProvider) {
    // The client is fetched per call, so one client is shared only if its provider is scoped.
    return new KlaviyoApi(clientProvider.get());
  }

  public static KlaviyoApi_Factory create(Provider<OkHttpClient> clientProvider) {
    return new KlaviyoApi_Factory(clientProvider);
  }
}
