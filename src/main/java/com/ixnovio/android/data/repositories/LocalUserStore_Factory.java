/*
 * Builds LocalUserStore objects for dependency injection. Each store is constructed around a
 * UserDao obtained from the stored provider at the moment get() or provideInstance is called.
 */
package com.ixnovio.android.data.repositories;

import com.ixnovio.android.data.dao.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalUserStore_Factory implements Factory<LocalUserStore> {
  private final Provider<UserDao> userDaoProvider;

  public LocalUserStore_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public LocalUserStore get() {
    return provideInstance(userDaoProvider);
  }

  public static LocalUserStore provideInstance(Provider<UserDao> userDaoProvider) {
    return new LocalUserStore(userDaoProvider.get());
  }

  /**
   * Holding the provider rather than a UserDao puts off resolving the dependency until a store is
   * actually requested.
   */
  public static LocalUserStore_Factory create(Provider<UserDao> userDaoProvider) {
    return new LocalUserStore_Factory(userDaoProvider);
  }
}
