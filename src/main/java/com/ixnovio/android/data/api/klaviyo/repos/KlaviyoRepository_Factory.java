/*
 * Builds KlaviyoRepository objects: get() resolves the IKlaviyoApi provider and wraps the result
 * in a new repository on each call, and create just stores the provider.
 */
package com.ixnovio.android.data.api.klaviyo.repos;

import com.ixnovio.android.data.api.IKlaviyoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KlaviyoRepository_Factory implements Factory<KlaviyoRepository> {
  /**
   * Typed by the interface, so which implementation arrives is decided where this provider is
   * bound.
   */
  private final Provider<IKlaviyoApi> apiProvider;

  public KlaviyoRepository_Factory(Provider<IKlaviyoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public KlaviyoRepository get() {
    return provideInstance(apiProvider);
  }

  public static KlaviyoRepository provideInstance(Provider<IKlaviyoApi> apiProvider) {
    return new KlaviyoRepository(apiProvider.get());
  }

  public static KlaviyoRepository_Factory create(Provider<IKlaviyoApi> apiProvider) {
    return new KlaviyoRepository_Factory(apiProvider);
  }
}
