/*
 * Builds UserSyncMapper objects for dependency injection. Each one is constructed around a
 * WatchModelMapper taken from the stored provider when get() or provideInstance runs.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSyncMapper_Factory implements Factory<UserSyncMapper> {
  private final Provider<WatchModelMapper> watchModelMapperProvider;

  public UserSyncMapper_Factory(Provider<WatchModelMapper> watchModelMapperProvider) {
    this.watchModelMapperProvider = watchModelMapperProvider;
  }

  @Override
  public UserSyncMapper get() {
    return provideInstance(watchModelMapperProvider);
  }

  public static UserSyncMapper provideInstance(
      Provider<WatchModelMapper> watchModelMapperProvider) {
    // A new UserSyncMapper results from each call, even if the provider hands back the same
    // WatchModelMapper every time.
    return new UserSyncMapper(watchModelMapperProvider.get());
  }

  public static UserSyncMapper_Factory create(
      Provider<WatchModelMapper> watchModelMapperProvider) {
    return new UserSyncMapper_Factory(watchModelMapperProvider);
  }
}
