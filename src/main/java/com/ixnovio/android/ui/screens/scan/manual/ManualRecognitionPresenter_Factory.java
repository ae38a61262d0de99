/*
 * Supplies ManualRecognitionPresenter objects for Dagger from three providers, for auth data,
 * watch model lookups and the watch DAO. create() or the constructor stores the providers, get()
 * delegates to provideInstance, and provideInstance resolves each provider and calls the presenter
 * constructor.
 */
package com.ixnovio.android.ui.screens.scan.manual;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.WatchModelService;
import com.ixnovio.android.data.dao.WatchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualRecognitionPresenter_Factory implements Factory<ManualRecognitionPresenter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WatchModelService> watchModelServiceProvider;

  private final Provider<WatchDao> watchDaoProvider;

  public ManualRecognitionPresenter_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchModelService> watchModelServiceProvider, Provider<WatchDao> watchDaoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.watchModelServiceProvider = watchModelServiceProvider;
    this.watchDaoProvider = watchDaoProvider;
  }

  @Override
  public ManualRecognitionPresenter get() {
    return provideInstance(authRepositoryProvider, watchModelServiceProvider, watchDaoProvider);
  }

  /**
   * Each call resolves all three providers in constructor parameter order and builds a new
   * presenter; if a provider throws, construction stops there.
   */
  public static ManualRecognitionPresenter provideInstance(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchModelService> watchModelServiceProvider, Provider<WatchDao> watchDaoProvider) {
    return new ManualRecognitionPresenter(authRepositoryProvider.get(), watchModelServiceProvider.get(), watchDaoProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static ManualRecognitionPresenter_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WatchModelService> watchModelServiceProvider, Provider<WatchDao> watchDaoProvider) {
    return new ManualRecognitionPresenter_Factory(authRepositoryProvider, watchModelServiceProvider, watchDaoProvider);
  }
}
