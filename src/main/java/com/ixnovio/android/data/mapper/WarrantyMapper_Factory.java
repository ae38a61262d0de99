/*
 * Builds WarrantyMapper objects, which take no constructor arguments, so a single stateless
 * factory instance is reused by every caller.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

public final class WarrantyMapper_Factory implements Factory<WarrantyMapper> {
  private static final WarrantyMapper_Factory INSTANCE = new WarrantyMapper_Factory();

  @Override
  public WarrantyMapper get() {
    return provideInstance();
  }

  public static WarrantyMapper provideInstance() {
    // Although create always returns the shared factory, every call here constructs a distinct
    // WarrantyMapper.
    return new WarrantyMapper();
  }

  public static WarrantyMapper_Factory create() {
    return INSTANCE;
  }
}
