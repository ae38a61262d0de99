/*
 * Single static setter that assigns a navigator to a ScanOptionsFragment's field unchecked.
 */
package com.ixnovio.android.ui.screens.scan.options;

import com.ixnovio.android.ui.nav.Navigator;

public final class ScanOptionsFragment_MembersInjector {
  public static void injectNavigator(ScanOptionsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
