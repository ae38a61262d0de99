/*
 * Produces WatchRepository objects from a Context, a local store, a remote store and two asset
 * managers. The factory keeps five providers; get() forwards them to provideInstance, which
 * resolves each once per call and constructs a new repository from the results. Because nothing is
 * cached, repeated get() calls give separate repositories unless the providers themselves return
 * shared objects.
 */
package com.ixnovio.android.data;

import android.content.Context;

import com.ixnovio.android.data.assets.ReceiptAssetManager;
import com.ixnovio.android.data.assets.WatchAssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchRepository_Factory implements Factory<WatchRepository> {
  /**
   * Whatever Context this provider yields is passed through unchanged; nothing here checks which
   * kind of Context it is.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * The local and remote stores come from their own factories' providers, so each repository built
   * here gets whatever instances those providers return at that moment.
   */
  private final Provider<LocalWatchStore> localStoreProvider;

  private final Provider<RemoteWatchStore> remoteStoreProvider;

  private final Provider<WatchAssetManager> watchAssetManagerProvider;

  private final Provider<ReceiptAssetManager> receiptManagerProvider;

  public WatchRepository_Factory(
      Provider<Context> applicationContextProvider,
      Provider<LocalWatchStore> localStoreProvider,
      Provider<RemoteWatchStore> remoteStoreProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider,
      Provider<ReceiptAssetManager> receiptManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.localStoreProvider = localStoreProvider;
    this.remoteStoreProvider = remoteStoreProvider;
    this.watchAssetManagerProvider = watchAssetManagerProvider;
    this.receiptManagerProvider = receiptManagerProvider;
  }

  @Override
  public WatchRepository get() {
    return provideInstance(applicationContextProvider, localStoreProvider, remoteStoreProvider, watchAssetManagerProvider, receiptManagerProvider);
  }

  public static WatchRepository provideInstance(
      Provider<Context> applicationContextProvider,
      Provider<LocalWatchStore> localStoreProvider,
      Provider<RemoteWatchStore> remoteStoreProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider,
      Provider<ReceiptAssetManager> receiptManagerProvider) {
    // Arguments are evaluated left to right, so the Context is resolved first and the receipt
    // manager last; a failure part way leaves no repository and skips the remaining providers.
    return new WatchRepository(
        applicationContextProvider.get(),
        localStoreProvider.get(),
        remoteStoreProvider.get(),
        watchAssetManagerProvider.get(),
        receiptManagerProvider.get());
  }

  public static WatchRepository_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<LocalWatchStore> localStoreProvider,
      Provider<RemoteWatchStore> remoteStoreProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider,
      Provider<ReceiptAssetManager> receiptManagerProvider) {
    // Only stores the providers, so it is safe to call before any of them can resolve.
    return new WatchRepository_Factory(applicationContextProvider, localStoreProvider, remoteStoreProvider, watchAssetManagerProvider, receiptManagerProvider);
  }
}
