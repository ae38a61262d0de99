/*
 * Supplies LocalWatchStore objects: get() resolves the WatchDao provider and wraps the result in a
 * fresh store on every call, while create only records the provider.
 */
package com.ixnovio.android.data;

import com.ixnovio.android.data.dao.WatchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalWatchStore_Factory implements Factory<LocalWatchStore> {
  private final Provider<WatchDao> watchDaoProvider;

  public LocalWatchStore_Factory(Provider<WatchDao> watchDaoProvider) {
    this.watchDaoProvider = watchDaoProvider;
  }

  @Override
  public LocalWatchStore get() {
    return provideInstance(watchDaoProvider);
  }

  public static LocalWatchStore provideInstance(Provider<WatchDao> watchDaoProvider) {
    // The DAO is fetched again per call, so stores share one DAO only if that provider is scoped.
    return new LocalWatchStore(watchDaoProvider.get());
  }

  public static LocalWatchStore_Factory create(Provider<WatchDao> watchDaoProvider) {
    return new LocalWatchStore_Factory(watchDaoProvider);
  }
}
