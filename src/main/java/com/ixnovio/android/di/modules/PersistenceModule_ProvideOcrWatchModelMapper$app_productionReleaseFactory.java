/*
 * Supplies an OcrWatchModelMapper from PersistenceModule, taking no other bindings. The static
 * provideInstance and proxy methods let the component build the mapper without a factory object,
 * while get() routes through the same path. Each call asks the module again, so any sharing of one
 * mapper is decided outside this class.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.mapper.OcrWatchModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory implements Factory<OcrWatchModelMapper> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory(
      PersistenceModule module) {
    this.module = module;
  }

  @Override
  public OcrWatchModelMapper get() {
    return provideInstance(module);
  }

  public static OcrWatchModelMapper provideInstance(PersistenceModule module) {
    return proxyProvideOcrWatchModelMapper$app_productionRelease(module);
  }

  public static PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory create(
      PersistenceModule module) {
    return new PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory(module);
  }

  public static OcrWatchModelMapper proxyProvideOcrWatchModelMapper$app_productionRelease(
      PersistenceModule instance) {
    // A null mapper from the module throws a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideOcrWatchModelMapper$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
