/*
 * Single static setter that puts a ScanTagPresenter into a ScanTagFragment's presenter field.
 */
package com.ixnovio.android.ui.screens.scan.tag;

public final class ScanTagFragment_MembersInjector {
  public static void injectPresenter(ScanTagFragment instance, ScanTagPresenter presenter) {
    instance.presenter = presenter;
  }
}
