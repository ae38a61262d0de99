/*
 * Makes ProfileStateMapper instances from a single Context provider. get delegates to the static
 * provideInstance, and each call builds a new mapper around whatever Context the provider returns
 * at that moment.
 */
package com.ixnovio.android.ui.screens.profile;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileStateMapper_Factory implements Factory<ProfileStateMapper> {
  private final Provider<Context> contextProvider;

  public ProfileStateMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileStateMapper get() {
    return provideInstance(contextProvider);
  }

  /**
   * The Context is read only here, at build time, not when the factory is created.
   */
  public static ProfileStateMapper provideInstance(Provider<Context> contextProvider) {
    return new ProfileStateMapper(contextProvider.get());
  }

  public static ProfileStateMapper_Factory create(Provider<Context> contextProvider) {
    return new ProfileStateMapper_Factory(contextProvider);
  }
}
