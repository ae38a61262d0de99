/*
 * Supplies a new Downloader per get() call by resolving the OkHttpClient provider and passing the
 * client to the constructor; create only records the provider.
 */
package com.ixnovio.android.data.assets;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Downloader_Factory implements Factory<Downloader> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Downloader_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Downloader get() {
    return provideInstance(okHttpClientProvider);
  }

  public static Downloader provideInstance(Provider<OkHttpClient> okHttpClientProvider) {
    // The client is looked up again for each Downloader, so clients are shared only if the
    // provider is scoped.
    return new Downloader(okHttpClientProvider.get());
  }

  public static Downloader_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Downloader_Factory(okHttpClientProvider);
  }
}
