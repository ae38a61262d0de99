/*
 * Static setters that store a presenter and a navigator straight into a ReceiptViewerFragment's
 * fields, one assignment each, with no null checks.
 */
package com.ixnovio.android.ui.screens.receipt.viewer;

import com.ixnovio.android.ui.nav.Navigator;

public final class ReceiptViewerFragment_MembersInjector {
  public static void injectPresenter(ReceiptViewerFragment instance,
      ReceiptViewerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ReceiptViewerFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
