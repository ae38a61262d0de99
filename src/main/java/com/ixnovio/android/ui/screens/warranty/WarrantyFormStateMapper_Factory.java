/*
 * Builds WarrantyFormStateMapper objects from a single Context provider. get delegates to the
 * static provideInstance, which resolves the context and passes it to the mapper constructor,
 * making a new mapper on every call.
 */
package com.ixnovio.android.ui.screens.warranty;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarrantyFormStateMapper_Factory implements Factory<WarrantyFormStateMapper> {
  private final Provider<Context> contextProvider;

  public WarrantyFormStateMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WarrantyFormStateMapper get() {
    return provideInstance(contextProvider);
  }

  public static WarrantyFormStateMapper provideInstance(Provider<Context> contextProvider) {
    return new WarrantyFormStateMapper(contextProvider.get());
  }

  /**
   * Same as the constructor; no Context is fetched until get runs.
   */
  public static WarrantyFormStateMapper_Factory create(Provider<Context> contextProvider) {
    return new WarrantyFormStateMapper_Factory(contextProvider);
  }
}
