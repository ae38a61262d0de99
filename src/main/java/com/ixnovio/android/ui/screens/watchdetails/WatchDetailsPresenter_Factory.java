/*
 * Creates WatchDetailsPresenter objects through Dagger's Factory interface. The factory holds
 * three Providers: repository, receipt asset manager and navigator. It asks them for values only
 * when get() runs, not when the factory is built. The static provideInstance does the same work
 * without a factory object, so get() just hands its stored providers to it. Each call builds a new
 * presenter. Whether the presenters share a repository or navigator depends on how those providers
 * are scoped.
 */
package com.ixnovio.android.ui.screens.watchdetails;

import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.assets.ReceiptAssetManager;
import com.ixnovio.android.ui.nav.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchDetailsPresenter_Factory implements Factory<WatchDetailsPresenter> {
  private final Provider<WatchRepository> watchRepositoryProvider;

  private final Provider<ReceiptAssetManager> receiptAssetManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public WatchDetailsPresenter_Factory(Provider<WatchRepository> watchRepositoryProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.watchRepositoryProvider = watchRepositoryProvider;
    this.receiptAssetManagerProvider = receiptAssetManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public WatchDetailsPresenter get() {
    // Each call builds a separate presenter, because provideInstance calls new on every call.
    return provideInstance(watchRepositoryProvider, receiptAssetManagerProvider, navigatorProvider);
  }

  public static WatchDetailsPresenter provideInstance(
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Navigator> navigatorProvider) {
    // The arguments must stay in the constructor's order: repository, asset manager, navigator.
    // Each provider is queried once per presenter.
    return new WatchDetailsPresenter(
        watchRepositoryProvider.get(),
        receiptAssetManagerProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static WatchDetailsPresenter_Factory create(
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new WatchDetailsPresenter_Factory(
        watchRepositoryProvider, receiptAssetManagerProvider, navigatorProvider);
  }
}
