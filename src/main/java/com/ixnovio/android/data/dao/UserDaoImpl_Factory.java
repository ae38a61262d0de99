/*
 * Builds a new UserDaoImpl from a Context and a Moshi instance on each get() call. The constructor
 * and create only store the two providers, and provideInstance resolves them at call time and
 * passes both to the DAO constructor.
 */
package com.ixnovio.android.data.dao;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDaoImpl_Factory implements Factory<UserDaoImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public UserDaoImpl_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserDaoImpl get() {
    return provideInstance(contextProvider, moshiProvider);
  }

  public static UserDaoImpl provideInstance(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    // The Context provider is queried before the Moshi provider; if it throws, Moshi is never
    // resolved and no DAO is made.
    return new UserDaoImpl(contextProvider.get(), moshiProvider.get());
  }

  public static UserDaoImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new UserDaoImpl_Factory(contextProvider, moshiProvider);
  }
}
