/*
 * Builds ScanTagPresenter objects for Dagger from six providers: an Android Context, the OCR
 * service, an OCR response mapper, the watch DAO, the auth repository and a navigator. The factory
 * holds the providers, and get() forwards them all to provideInstance. That method resolves each
 * one and passes the results to the presenter constructor in declaration order.
 */
package com.ixnovio.android.ui.screens.scan.tag;

import android.content.Context;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.OcrService;
import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.mapper.OcrResponseMapper;
import com.ixnovio.android.ui.nav.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanTagPresenter_Factory implements Factory<ScanTagPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<OcrService> ocrServiceProvider;

  private final Provider<OcrResponseMapper> ocrResponseMapperProvider;

  private final Provider<WatchDao> watchDaoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The fragment injectors in this package tree set a navigator through field setters, but this
   * presenter receives one through its constructor.
   */
  private final Provider<Navigator> navigatorProvider;

  public ScanTagPresenter_Factory(Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.ocrServiceProvider = ocrServiceProvider;
    this.ocrResponseMapperProvider = ocrResponseMapperProvider;
    this.watchDaoProvider = watchDaoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ScanTagPresenter get() {
    return provideInstance(contextProvider, ocrServiceProvider, ocrResponseMapperProvider, watchDaoProvider, authRepositoryProvider, navigatorProvider);
  }

  /**
   * Arguments are evaluated left to right, so the Context is obtained first and the navigator
   * last. If any provider throws, the later ones are not asked and no presenter is built.
   */
  public static ScanTagPresenter provideInstance(Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ScanTagPresenter(contextProvider.get(), ocrServiceProvider.get(), ocrResponseMapperProvider.get(), watchDaoProvider.get(), authRepositoryProvider.get(), navigatorProvider.get());
  }

  /**
   * Wraps the six providers without resolving any of them.
   */
  public static ScanTagPresenter_Factory create(Provider<Context> contextProvider,
      Provider<OcrService> ocrServiceProvider,
      Provider<OcrResponseMapper> ocrResponseMapperProvider,
      Provider<WatchDao> watchDaoProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ScanTagPresenter_Factory(contextProvider, ocrServiceProvider, ocrResponseMapperProvider, watchDaoProvider, authRepositoryProvider, navigatorProvider);
  }
}
