/*
 * Writes the six dependencies of a WatchesFragment straight into its fields. These are the auth
 * and watch repositories, preferences, navigator, presenter and watch asset manager. Each method
 * is a single assignment with no validation, so the methods can be called in any order. A field
 * stays as it was until its method runs.
 */
package com.ixnovio.android.ui.screens.watches;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.assets.WatchAssetManager;
import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class WatchesFragment_MembersInjector {
  public static void injectAuthRepository(WatchesFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * Follows the fragment's field name rxpreferences exactly, so renaming that field means renaming
   * this assignment.
   */
  public static void injectRxpreferences(WatchesFragment instance,
      RxSharedPreferences rxpreferences) {
    instance.rxpreferences = rxpreferences;
  }

  public static void injectNavigator(WatchesFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(WatchesFragment instance, WatchesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWatchAssetManager(WatchesFragment instance,
      WatchAssetManager watchAssetManager) {
    instance.watchAssetManager = watchAssetManager;
  }

  public static void injectWatchRepository(WatchesFragment instance,
      WatchRepository watchRepository) {
    instance.watchRepository = watchRepository;
  }
}
