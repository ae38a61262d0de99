/*
 * Creates ScanResultsPresenter objects for Dagger from providers of the watch model service, the
 * watch repository and a watch model mapper. create() or the constructor captures the providers.
 * Each get() goes through provideInstance, which resolves them and builds a fresh presenter.
 */
package com.ixnovio.android.ui.screens.scan.results;

import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.api.WatchModelService;
import com.ixnovio.android.data.mapper.WatchModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanResultsPresenter_Factory implements Factory<ScanResultsPresenter> {
  private final Provider<WatchModelService> watchModelServiceProvider;

  private final Provider<WatchRepository> watchRepositoryProvider;

  private final Provider<WatchModelMapper> watchModelMapperProvider;

  public ScanResultsPresenter_Factory(Provider<WatchModelService> watchModelServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchModelMapper> watchModelMapperProvider) {
    this.watchModelServiceProvider = watchModelServiceProvider;
    this.watchRepositoryProvider = watchRepositoryProvider;
    this.watchModelMapperProvider = watchModelMapperProvider;
  }

  @Override
  public ScanResultsPresenter get() {
    return provideInstance(watchModelServiceProvider, watchRepositoryProvider, watchModelMapperProvider);
  }

  /**
   * The three get() calls run left to right, matching the constructor's service, repository,
   * mapper order. Because this method is static, it can be called with any providers and without a
   * factory instance.
   */
  public static ScanResultsPresenter provideInstance(
      Provider<WatchModelService> watchModelServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchModelMapper> watchModelMapperProvider) {
    return new ScanResultsPresenter(watchModelServiceProvider.get(), watchRepositoryProvider.get(), watchModelMapperProvider.get());
  }

  /**
   * Returns a new factory on every call; the providers are stored, not resolved.
   */
  public static ScanResultsPresenter_Factory create(
      Provider<WatchModelService> watchModelServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchModelMapper> watchModelMapperProvider) {
    return new ScanResultsPresenter_Factory(watchModelServiceProvider, watchRepositoryProvider, watchModelMapperProvider);
  }
}
