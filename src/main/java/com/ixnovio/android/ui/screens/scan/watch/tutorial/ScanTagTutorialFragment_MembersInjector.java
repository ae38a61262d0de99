/*
 * Sets a ScanTagTutorialFragment's preferences, presenter and navigator fields by direct
 * assignment, one static method per field; the methods share no state and may run in any order.
 */
package com.ixnovio.android.ui.screens.scan.watch.tutorial;

import com.ixnovio.android.ui.nav.Navigator;
import com.ixnovio.android.ui.screens.scan.tag.tutorial.ScanTagTutorialPresenter;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class ScanTagTutorialFragment_MembersInjector {
  public static void injectRxPreferences(ScanTagTutorialFragment instance,
      RxSharedPreferences rxPreferences) {
    instance.rxPreferences = rxPreferences;
  }

  public static void injectPresenter(ScanTagTutorialFragment instance,
      ScanTagTutorialPresenter presenter) {
    // The presenter type comes from the scan.tag.tutorial package, not from this one.
    instance.presenter = presenter;
  }

  public static void injectNavigator(ScanTagTutorialFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
