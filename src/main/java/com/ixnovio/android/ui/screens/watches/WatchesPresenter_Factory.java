/*
 * Creates WatchesPresenter objects through Dagger's Factory interface from four Providers: auth
 * repository, watch repository, page mapper and watch asset manager. The constructor only stores
 * the providers. Each get() passes them to the static provideInstance, which pulls one value from
 * each provider and calls the presenter constructor. Because WatchPageMapper_Factory builds a new
 * mapper on each get(), each presenter made this way receives its own mapper when that factory is
 * wired in.
 */
package com.ixnovio.android.ui.screens.watches;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.assets.WatchAssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchesPresenter_Factory implements Factory<WatchesPresenter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WatchRepository> watchRepositoryProvider;

  private final Provider<WatchPageMapper> watchPageMapperProvider;

  private final Provider<WatchAssetManager> watchAssetManagerProvider;

  public WatchesPresenter_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchPageMapper> watchPageMapperProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.watchRepositoryProvider = watchRepositoryProvider;
    this.watchPageMapperProvider = watchPageMapperProvider;
    this.watchAssetManagerProvider = watchAssetManagerProvider;
  }

  @Override
  public WatchesPresenter get() {
    // Delegates to the static method so that the two paths cannot drift apart.
    return provideInstance(
        authRepositoryProvider,
        watchRepositoryProvider,
        watchPageMapperProvider,
        watchAssetManagerProvider);
  }

  public static WatchesPresenter provideInstance(Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchPageMapper> watchPageMapperProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    // The argument order must match the WatchesPresenter constructor. Swapping the two repository
    // providers would fail to compile only if their types differed, which they do here:
    // AuthRepository and WatchRepository.
    return new WatchesPresenter(
        authRepositoryProvider.get(),
        watchRepositoryProvider.get(),
        watchPageMapperProvider.get(),
        watchAssetManagerProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so creating the factory never triggers any
   * dependency's construction.
   */
  public static WatchesPresenter_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<WatchPageMapper> watchPageMapperProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    return new WatchesPresenter_Factory(
        authRepositoryProvider, watchRepositoryProvider, watchPageMapperProvider, watchAssetManagerProvider);
  }
}
