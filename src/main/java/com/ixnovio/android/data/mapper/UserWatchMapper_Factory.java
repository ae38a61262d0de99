/*
 * Builds UserWatchMapper objects, which take no constructor arguments, so one stateless factory
 * instance serves every caller.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

public final class UserWatchMapper_Factory implements Factory<UserWatchMapper> {
  private static final UserWatchMapper_Factory INSTANCE = new UserWatchMapper_Factory();

  @Override
  public UserWatchMapper get() {
    return provideInstance();
  }

  public static UserWatchMapper provideInstance() {
    // create shares the one factory, but each get() still yields a separate mapper.
    return new UserWatchMapper();
  }

  public static UserWatchMapper_Factory create() {
    return INSTANCE;
  }
}
