/*
 * Builds the WatchAssetManager binding from four inputs: a Context, a ReceiptAssetManager, a
 * Downloader and RxSharedPreferences. The constructor and create only keep the providers; nothing
 * is resolved until get() runs. get() hands the stored providers to provideInstance, which asks
 * each one for its value and forwards all four to PersistenceModule through the static proxy. The
 * proxy rejects a null result, so a successful call always returns a non-null WatchAssetManager.
 */
package com.ixnovio.android.di.modules;

import android.content.Context;

import com.ixnovio.android.data.assets.Downloader;
import com.ixnovio.android.data.assets.ReceiptAssetManager;
import com.ixnovio.android.data.assets.WatchAssetManager;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideWatchAssetManager$app_productionReleaseFactory implements Factory<WatchAssetManager> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held as a Provider rather than a value, so a ReceiptAssetManager is only produced when a
   * WatchAssetManager is actually requested.
   */
  private final Provider<ReceiptAssetManager> receiptAssetManagerProvider;

  private final Provider<Downloader> downloaderProvider;

  private final Provider<RxSharedPreferences> rxPrefsProvider;

  public PersistenceModule_ProvideWatchAssetManager$app_productionReleaseFactory(
      PersistenceModule module, Provider<Context> contextProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Downloader> downloaderProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.receiptAssetManagerProvider = receiptAssetManagerProvider;
    this.downloaderProvider = downloaderProvider;
    this.rxPrefsProvider = rxPrefsProvider;
  }

  /**
   * Every call re-resolves all four providers and calls the module again; whether the same objects
   * come back depends on how those providers and this binding are scoped.
   */
  @Override
  public WatchAssetManager get() {
    return provideInstance(module, contextProvider, receiptAssetManagerProvider, downloaderProvider, rxPrefsProvider);
  }

  public static WatchAssetManager provideInstance(PersistenceModule module,
      Provider<Context> contextProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Downloader> downloaderProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
    // Java evaluates these arguments left to right: Context, then ReceiptAssetManager, Downloader
    // and preferences. An exception from an earlier provider therefore stops the later ones from
    // being asked.
    return proxyProvideWatchAssetManager$app_productionRelease(module, contextProvider.get(), receiptAssetManagerProvider.get(), downloaderProvider.get(), rxPrefsProvider.get());
  }

  public static PersistenceModule_ProvideWatchAssetManager$app_productionReleaseFactory create(
      PersistenceModule module, Provider<Context> contextProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider,
      Provider<Downloader> downloaderProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
    return new PersistenceModule_ProvideWatchAssetManager$app_productionReleaseFactory(module, contextProvider, receiptAssetManagerProvider, downloaderProvider, rxPrefsProvider);
  }

  public static WatchAssetManager proxyProvideWatchAssetManager$app_productionRelease(
      PersistenceModule instance, Context context, ReceiptAssetManager receiptAssetManager,
      Downloader downloader, RxSharedPreferences rxPrefs) {
    // The module's result is checked for null before it is returned; a null raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWatchAssetManager$app_productionRelease(context, receiptAssetManager, downloader, rxPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
