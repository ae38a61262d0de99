/*
 * Sets a WatchDetailsFragment's navigator and presenter fields directly, one static method per
 * field, with no checks and no required order between the two calls.
 */
package com.ixnovio.android.ui.screens.watchdetails;

import com.ixnovio.android.ui.nav.Navigator;

public final class WatchDetailsFragment_MembersInjector {
  public static void injectNavigator(WatchDetailsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(WatchDetailsFragment instance,
      WatchDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
