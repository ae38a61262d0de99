/*
 * Declares the injector that fills ReceiptCameraActivity's fields; the nested Builder is handed
 * the activity before it builds the injector.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent extends AndroidInjector<ReceiptCameraActivity> {
  abstract class Builder extends AndroidInjector.Builder<ReceiptCameraActivity> {}
}
