/*
 * Builds a new RemoteWatchStore for every get() call from two service providers and two mapper
 * providers. create and the constructor merely keep the providers. Resolution happens in
 * provideInstance, which queries each provider exactly once per call and passes the four results
 * straight to the store's constructor. No instance is retained, so any sharing between stores
 * comes from the providers' own scoping.
 */
package com.ixnovio.android.data;

import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.api.UserWatchService;
import com.ixnovio.android.data.mapper.UserDataMapper;
import com.ixnovio.android.data.mapper.UserWatchMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteWatchStore_Factory implements Factory<RemoteWatchStore> {
  /**
   * Fields are final and set only in the constructor, so a factory always builds from the same
   * four providers.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<UserWatchService> userWatchServiceProvider;

  private final Provider<UserDataMapper> userDataMapperProvider;

  private final Provider<UserWatchMapper> userWatchMapperProvider;

  public RemoteWatchStore_Factory(
      Provider<UserService> userServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDataMapper> userDataMapperProvider,
      Provider<UserWatchMapper> userWatchMapperProvider) {
    this.userServiceProvider = userServiceProvider;
    this.userWatchServiceProvider = userWatchServiceProvider;
    this.userDataMapperProvider = userDataMapperProvider;
    this.userWatchMapperProvider = userWatchMapperProvider;
  }

  @Override
  public RemoteWatchStore get() {
    return provideInstance(userServiceProvider, userWatchServiceProvider, userDataMapperProvider, userWatchMapperProvider);
  }

  public static RemoteWatchStore provideInstance(
      Provider<UserService> userServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDataMapper> userDataMapperProvider,
      Provider<UserWatchMapper> userWatchMapperProvider) {
    // Providers are resolved left to right in the listed order; an exception from an earlier
    // provider means later ones are never queried and no store is returned.
    return new RemoteWatchStore(
        userServiceProvider.get(),
        userWatchServiceProvider.get(),
        userDataMapperProvider.get(),
        userWatchMapperProvider.get());
  }

  public static RemoteWatchStore_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDataMapper> userDataMapperProvider,
      Provider<UserWatchMapper> userWatchMapperProvider) {
    // Callers wiring the graph use this instead of the constructor; the two are equivalent.
    return new RemoteWatchStore_Factory(userServiceProvider, userWatchServiceProvider, userDataMapperProvider, userWatchMapperProvider);
  }
}
