/*
 * Static setters that assign a ScanResultsPresenter and a navigator to a ScanResultsFragment's
 * fields, each independently and without null checks.
 */
package com.ixnovio.android.ui.screens.scan.results;

import com.ixnovio.android.ui.nav.Navigator;

public final class ScanResultsFragment_MembersInjector {
  public static void injectPresenter(ScanResultsFragment instance, ScanResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ScanResultsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
