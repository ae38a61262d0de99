/*
 * Builds UserDataMapper objects for dependency injection. get() routes through provideInstance,
 * which pulls a UserSyncMapper from the stored provider and passes it to a new UserDataMapper on
 * every call.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataMapper_Factory implements Factory<UserDataMapper> {
  private final Provider<UserSyncMapper> userSyncMapperProvider;

  public UserDataMapper_Factory(Provider<UserSyncMapper> userSyncMapperProvider) {
    this.userSyncMapperProvider = userSyncMapperProvider;
  }

  @Override
  public UserDataMapper get() {
    return provideInstance(userSyncMapperProvider);
  }

  public static UserDataMapper provideInstance(
      Provider<UserSyncMapper> userSyncMapperProvider) {
    return new UserDataMapper(userSyncMapperProvider.get());
  }

  /**
   * Only wraps the provider, so no UserSyncMapper is resolved until get() or provideInstance runs.
   */
  public static UserDataMapper_Factory create(Provider<UserSyncMapper> userSyncMapperProvider) {
    return new UserDataMapper_Factory(userSyncMapperProvider);
  }
}
