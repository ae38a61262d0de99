/*
 * Builds ScanWatchPresenter objects for Dagger from six providers, one per constructor argument.
 * create or the constructor only stores the providers; get forwards them to the static
 * provideInstance, which resolves each one and passes the results to the presenter constructor.
 * Nothing is cached here, so every get call makes a new presenter.
 */
package com.ixnovio.android.ui.screens.scan.watch;

import android.content.Context;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.OcrService;
import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.mapper.OcrResponseMapper;
import com.ixnovio.android.ui.nav.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanWatchPresenter_Factory implements Factory<ScanWatchPresenter> {
  /**
   * Fields hold providers rather than dependencies, so nothing is created until get runs; their
   * order matches the presenter constructor's parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OcrService> ocrServiceProvider;

  private final Provider<OcrResponseMapper> ocrResponseMapperProvider;

  private final Provider<WatchDao> watchDaoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ScanWatchPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.ocrServiceProvider = ocrServiceProvider;
    this.ocrResponseMapperProvider = ocrResponseMapperProvider;
    this.watchDaoProvider = watchDaoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ScanWatchPresenter get() {
    // Keeps resolution in the one static method, so instance and static construction take the same
    // path.
    return provideInstance(
        contextProvider,
        ocrServiceProvider,
        ocrResponseMapperProvider,
        watchDaoProvider,
        authRepositoryProvider,
        navigatorProvider);
  }

  public static ScanWatchPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    // Arguments are evaluated left to right, so the context is resolved first and the navigator
    // last; if a provider throws, the later ones are never called and no presenter is returned.
    return new ScanWatchPresenter(
        contextProvider.get(),
        ocrServiceProvider.get(),
        ocrResponseMapperProvider.get(),
        watchDaoProvider.get(),
        authRepositoryProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Same as calling the constructor; null providers are accepted here and only fail once get is
   * called.
   */
  public static ScanWatchPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ScanWatchPresenter_Factory(
        contextProvider,
        ocrServiceProvider,
        ocrResponseMapperProvider,
        watchDaoProvider,
        authRepositoryProvider,
        navigatorProvider);
  }
}
