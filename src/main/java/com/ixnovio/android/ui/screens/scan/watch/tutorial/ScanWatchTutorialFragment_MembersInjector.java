/*
 * Fills a ScanWatchTutorialFragment's preferences, presenter and navigator fields through three
 * static setters that simply assign the given object, so a second call replaces the earlier value.
 */
package com.ixnovio.android.ui.screens.scan.watch.tutorial;

import com.ixnovio.android.ui.nav.Navigator;
import com.ixnovio.android.ui.screens.scan.tag.tutorial.ScanTagTutorialPresenter;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class ScanWatchTutorialFragment_MembersInjector {
  public static void injectRxPreferences(ScanWatchTutorialFragment instance,
      RxSharedPreferences rxPreferences) {
    instance.rxPreferences = rxPreferences;
  }

  public static void injectPresenter(ScanWatchTutorialFragment instance,
      ScanTagTutorialPresenter presenter) {
    // This watch tutorial screen takes the same ScanTagTutorialPresenter type that the tag
    // tutorial fragment uses.
    instance.presenter = presenter;
  }

  public static void injectNavigator(ScanWatchTutorialFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
