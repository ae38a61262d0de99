/*
 * Gives a TermsFragment its RxSharedPreferences and Navigator by assigning each argument to the
 * matching field; the two setters share no state, so their order does not matter.
 */
package com.ixnovio.android.ui.screens.terms;

import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class TermsFragment_MembersInjector {
  public static void injectRxPrefs(TermsFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }

  public static void injectNavigator(TermsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
