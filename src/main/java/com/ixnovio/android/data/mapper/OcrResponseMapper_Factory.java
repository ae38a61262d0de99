/*
 * Builds OcrResponseMapper objects for dependency injection. get() delegates to the static
 * provideInstance. That method asks the held provider for an OcrWatchModelMapper and hands it to a
 * new mapper, so this class caches nothing.
 */
package com.ixnovio.android.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OcrResponseMapper_Factory implements Factory<OcrResponseMapper> {
  private final Provider<OcrWatchModelMapper> ocrWatchModelMapperProvider;

  public OcrResponseMapper_Factory(Provider<OcrWatchModelMapper> ocrWatchModelMapperProvider) {
    this.ocrWatchModelMapperProvider = ocrWatchModelMapperProvider;
  }

  @Override
  public OcrResponseMapper get() {
    return provideInstance(ocrWatchModelMapperProvider);
  }

  public static OcrResponseMapper provideInstance(
      Provider<OcrWatchModelMapper> ocrWatchModelMapperProvider) {
    // The provider is queried on every call, so whether the OcrWatchModelMapper is shared depends
    // only on the provider given to create.
    return new OcrResponseMapper(ocrWatchModelMapperProvider.get());
  }

  public static OcrResponseMapper_Factory create(
      Provider<OcrWatchModelMapper> ocrWatchModelMapperProvider) {
    return new OcrResponseMapper_Factory(ocrWatchModelMapperProvider);
  }
}
