/*
 * Static setters that each write one scan-related dependency into the matching field of a
 * ScanFragment. This lets an injector fill the fragment after it has been constructed instead of
 * through its constructor.
 */
package com.ixnovio.android.ui.screens.scan;

import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.ImageService;
import com.ixnovio.android.data.api.OcrService;
import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.mapper.OcrResponseMapper;
import com.ixnovio.android.ui.nav.Navigator;
import com.ixnovio.android.ui.skeleton.MviView;
import com.ixnovio.android.ui.skeleton.ViewState;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;

/**
 * The class repeats ScanFragment's three type parameters: a view bound to the view-state type and
 * an MVI presenter over both. Each static setter declares its own copy of these bounds, because
 * static methods cannot use a class's type parameters, so every setter accepts any
 * parameterisation of the fragment.
 */
public final class ScanFragment_MembersInjector<V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> {
  /**
   * Fields are assigned directly, so they must be visible from this package; whatever value is
   * passed, null included, is stored as given.
   */
  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectNavigator(
      ScanFragment<V, VS, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectOcrService(
      ScanFragment<V, VS, P> instance, OcrService ocrService) {
    instance.ocrService = ocrService;
  }

  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectImageService(
      ScanFragment<V, VS, P> instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectOcrResponseMapper(
      ScanFragment<V, VS, P> instance, OcrResponseMapper ocrResponseMapper) {
    instance.ocrResponseMapper = ocrResponseMapper;
  }

  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectAuthService(
      ScanFragment<V, VS, P> instance, AuthService authService) {
    instance.authService = authService;
  }

  public static <V extends MviView<VS>, VS extends ViewState, P extends MviPresenter<V, VS>> void injectWatchDao(
      ScanFragment<V, VS, P> instance, WatchDao watchDao) {
    instance.watchDao = watchDao;
  }
}
