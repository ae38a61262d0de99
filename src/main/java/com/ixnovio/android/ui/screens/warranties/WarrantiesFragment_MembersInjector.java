/*
 * Supplies a WarrantiesFragment with its presenter, navigator, auth repository and
 * RxSharedPreferences, one static method per field, each a plain assignment into the fragment. The
 * methods share no state, so they may run in any order, and a skipped one leaves its field
 * untouched.
 */
package com.ixnovio.android.ui.screens.warranties;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class WarrantiesFragment_MembersInjector {
  public static void injectPresenter(WarrantiesFragment instance, WarrantiesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(WarrantiesFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAuthRepository(WarrantiesFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectRxPrefs(WarrantiesFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
