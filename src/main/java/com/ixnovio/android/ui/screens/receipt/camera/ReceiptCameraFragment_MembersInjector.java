/*
 * Sets the single presenter field of a ReceiptCameraFragment and does nothing else.
 */
package com.ixnovio.android.ui.screens.receipt.camera;

public final class ReceiptCameraFragment_MembersInjector {
  public static void injectPresenter(ReceiptCameraFragment instance,
      ReceiptCameraPresenter presenter) {
    instance.presenter = presenter;
  }
}
