/*
 * Supplies the SharedPreferences that ApplicationModule creates, taking no other bindings as
 * input. The chain from get() through provideInstance to the proxy method calls the module once
 * per request and caches nothing itself.
 */
package com.ixnovio.android.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPreferences$app_productionReleaseFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferences$app_productionReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyProvideSharedPreferences$app_productionRelease(module);
  }

  public static ApplicationModule_ProvideSharedPreferences$app_productionReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferences$app_productionReleaseFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences$app_productionRelease(
      ApplicationModule instance) {
    // Rejects a null from the module with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideSharedPreferences$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
