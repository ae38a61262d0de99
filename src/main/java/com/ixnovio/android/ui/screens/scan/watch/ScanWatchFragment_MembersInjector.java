/*
 * Assigns the given ScanWatchPresenter straight into the fragment's presenter field, replacing any
 * earlier value.
 */
package com.ixnovio.android.ui.screens.scan.watch;

public final class ScanWatchFragment_MembersInjector {
  public static void injectPresenter(ScanWatchFragment instance, ScanWatchPresenter presenter) {
    instance.presenter = presenter;
  }
}
