/*
 * Exposes SerializationModule's Moshi as a Factory with no other dependencies. get() calls
 * provideInstance, which calls the static proxy, which finally calls the module.
 */
package com.ixnovio.android.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializationModule_ProvideMoshi$app_productionReleaseFactory implements Factory<Moshi> {
  private final SerializationModule module;

  public SerializationModule_ProvideMoshi$app_productionReleaseFactory(
      SerializationModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(SerializationModule module) {
    return proxyProvideMoshi$app_productionRelease(module);
  }

  public static SerializationModule_ProvideMoshi$app_productionReleaseFactory create(
      SerializationModule module) {
    return new SerializationModule_ProvideMoshi$app_productionReleaseFactory(module);
  }

  public static Moshi proxyProvideMoshi$app_productionRelease(SerializationModule instance) {
    // The module is asked again on each call, so whether one Moshi is shared depends on the module
    // or on scoping around this factory. A null result throws.
    return Preconditions.checkNotNull(instance.provideMoshi$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
