/*
 * Builds RemoteUserStore objects for dependency injection. Each store wraps a UserService taken
 * from the stored provider when get() or provideInstance runs, and nothing is cached here.
 */
package com.ixnovio.android.data.repositories;

import com.ixnovio.android.data.api.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteUserStore_Factory implements Factory<RemoteUserStore> {
  private final Provider<UserService> userServiceProvider;

  public RemoteUserStore_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public RemoteUserStore get() {
    return provideInstance(userServiceProvider);
  }

  /**
   * A new store is created on each call, and sharing the UserService depends only on the provider
   * passed to create.
   */
  public static RemoteUserStore provideInstance(Provider<UserService> userServiceProvider) {
    return new RemoteUserStore(userServiceProvider.get());
  }

  public static RemoteUserStore_Factory create(Provider<UserService> userServiceProvider) {
    return new RemoteUserStore_Factory(userServiceProvider);
  }
}
