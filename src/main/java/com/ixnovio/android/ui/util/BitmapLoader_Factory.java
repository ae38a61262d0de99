/*
 * Dagger factory for BitmapLoader. get calls provideInstance, which reads the Context provider and
 * builds a new loader on every call, so any reuse is up to whoever holds the factory. create only
 * wraps a provider.
 */
package com.ixnovio.android.ui.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapLoader_Factory implements Factory<BitmapLoader> {
  private final Provider<Context> contextProvider;

  public BitmapLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapLoader get() {
    return provideInstance(contextProvider);
  }

  public static BitmapLoader provideInstance(Provider<Context> contextProvider) {
    return new BitmapLoader(contextProvider.get());
  }

  public static BitmapLoader_Factory create(Provider<Context> contextProvider) {
    return new BitmapLoader_Factory(contextProvider);
  }
}
