/*
 * Builds UserRepository objects from two providers, one for the local store and one for the remote
 * store. get() forwards both to provideInstance, which resolves them and constructs a new
 * repository on each call.
 */
package com.ixnovio.android.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<LocalUserStore> localStoreProvider;

  private final Provider<RemoteUserStore> remoteStoreProvider;

  public UserRepository_Factory(Provider<LocalUserStore> localStoreProvider,
      Provider<RemoteUserStore> remoteStoreProvider) {
    this.localStoreProvider = localStoreProvider;
    this.remoteStoreProvider = remoteStoreProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(localStoreProvider, remoteStoreProvider);
  }

  public static UserRepository provideInstance(Provider<LocalUserStore> localStoreProvider,
      Provider<RemoteUserStore> remoteStoreProvider) {
    // Argument order matters: the local store goes first and the remote store second, to match the
    // constructor. Both providers are resolved before the repository is built.
    return new UserRepository(localStoreProvider.get(), remoteStoreProvider.get());
  }

  public static UserRepository_Factory create(Provider<LocalUserStore> localStoreProvider,
      Provider<RemoteUserStore> remoteStoreProvider) {
    return new UserRepository_Factory(localStoreProvider, remoteStoreProvider);
  }
}
