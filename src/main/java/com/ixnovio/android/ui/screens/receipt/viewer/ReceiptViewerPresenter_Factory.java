/*
 * Builds ReceiptViewerPresenter objects for Dagger. The factory keeps a WatchRepository provider,
 * and get() passes it to provideInstance, which asks the provider for a repository and constructs
 * a new presenter around it.
 */
package com.ixnovio.android.ui.screens.receipt.viewer;

import com.ixnovio.android.data.WatchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptViewerPresenter_Factory implements Factory<ReceiptViewerPresenter> {
  private final Provider<WatchRepository> watchRepositoryProvider;

  public ReceiptViewerPresenter_Factory(Provider<WatchRepository> watchRepositoryProvider) {
    this.watchRepositoryProvider = watchRepositoryProvider;
  }

  @Override
  public ReceiptViewerPresenter get() {
    return provideInstance(watchRepositoryProvider);
  }

  public static ReceiptViewerPresenter provideInstance(
      Provider<WatchRepository> watchRepositoryProvider) {
    return new ReceiptViewerPresenter(watchRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is requested until get() runs.
   */
  public static ReceiptViewerPresenter_Factory create(
      Provider<WatchRepository> watchRepositoryProvider) {
    return new ReceiptViewerPresenter_Factory(watchRepositoryProvider);
  }
}
