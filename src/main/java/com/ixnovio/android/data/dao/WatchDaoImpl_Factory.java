/*
 * Builds a new WatchDaoImpl from a Context and a Moshi instance on each get() call. The
 * constructor and create only keep the two providers, and provideInstance resolves them at call
 * time and hands both to the DAO constructor.
 */
package com.ixnovio.android.data.dao;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchDaoImpl_Factory implements Factory<WatchDaoImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public WatchDaoImpl_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public WatchDaoImpl get() {
    return provideInstance(contextProvider, moshiProvider);
  }

  public static WatchDaoImpl provideInstance(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    // The Context provider is resolved before the Moshi provider, so an exception from the first
    // skips the second and yields no DAO.
    return new WatchDaoImpl(contextProvider.get(), moshiProvider.get());
  }

  public static WatchDaoImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new WatchDaoImpl_Factory(contextProvider, moshiProvider);
  }
}
