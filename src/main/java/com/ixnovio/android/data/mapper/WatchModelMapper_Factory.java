/*
 * Builds WatchModelMapper objects, which take no constructor arguments, so a single stateless
 * factory instance is handed to every caller of create.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

public final class WatchModelMapper_Factory implements Factory<WatchModelMapper> {
  private static final WatchModelMapper_Factory INSTANCE = new WatchModelMapper_Factory();

  @Override
  public WatchModelMapper get() {
    return provideInstance();
  }

  public static WatchModelMapper provideInstance() {
    // Each call constructs a distinct WatchModelMapper, so callers that need one shared mapper
    // must keep it themselves.
    return new WatchModelMapper();
  }

  public static WatchModelMapper_Factory create() {
    return INSTANCE;
  }
}
