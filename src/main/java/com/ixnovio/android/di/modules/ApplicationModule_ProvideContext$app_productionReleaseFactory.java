/*
 * Hands Dagger the Context that ApplicationModule returns, with no inputs of its own. get(),
 * provideInstance and the proxy method form a straight chain ending in one module call per
 * request, so no instance is kept here.
 */
package com.ixnovio.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContext$app_productionReleaseFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContext$app_productionReleaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ApplicationModule module) {
    return proxyProvideContext$app_productionRelease(module);
  }

  public static ApplicationModule_ProvideContext$app_productionReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideContext$app_productionReleaseFactory(module);
  }

  public static Context proxyProvideContext$app_productionRelease(ApplicationModule instance) {
    // A null from the module throws a NullPointerException with this message, since the binding is
    // not @Nullable.
    return Preconditions.checkNotNull(instance.provideContext$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
