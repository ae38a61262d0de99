/*
 * Supplies WatchPageMapper through Dagger's Factory interface. The factory itself holds no state,
 * so a single shared instance serves every caller, while each get() builds a new mapper.
 */
package com.ixnovio.android.ui.screens.watches;

import dagger.internal.Factory;

public final class WatchPageMapper_Factory implements Factory<WatchPageMapper> {
  private static final WatchPageMapper_Factory INSTANCE = new WatchPageMapper_Factory();

  @Override
  public WatchPageMapper get() {
    return provideInstance();
  }

  public static WatchPageMapper provideInstance() {
    return new WatchPageMapper();
  }

  public static WatchPageMapper_Factory create() {
    // Returns the same shared factory on every call.
    return INSTANCE;
  }
}
