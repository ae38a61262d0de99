/*
 * Declares the injector for a ReceiptCameraFragment, with a Builder that dagger.android uses to
 * create it.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraFragment;

import dagger.android.AndroidInjector;

public interface ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent extends AndroidInjector<ReceiptCameraFragment> {
  abstract class Builder extends AndroidInjector.Builder<ReceiptCameraFragment> {
  }
}
