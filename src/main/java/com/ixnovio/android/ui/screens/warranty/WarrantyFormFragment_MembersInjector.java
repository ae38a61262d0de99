/*
 * Injects five dependencies into a WarrantyFormFragment: navigator, presenter, watch asset
 * manager, user DAO and RxSharedPreferences. Each argument is written straight into the fragment's
 * field, with no null check and no dependence on another call.
 */
package com.ixnovio.android.ui.screens.warranty;

import com.ixnovio.android.data.assets.WatchAssetManager;
import com.ixnovio.android.data.dao.UserDao;
import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class WarrantyFormFragment_MembersInjector {
  public static void injectNavigator(WarrantyFormFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(WarrantyFormFragment instance,
      WarrantyFormPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWatchAssetManager(WarrantyFormFragment instance,
      WatchAssetManager watchAssetManager) {
    instance.watchAssetManager = watchAssetManager;
  }

  /**
   * The fragment holds its own UserDao as well as the presenter, whose factory is also given a
   * UserDao provider.
   */
  public static void injectUserDao(WarrantyFormFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectRxPrefs(WarrantyFormFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
