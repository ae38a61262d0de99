/*
 * Declares a Dagger Android injector for ReceiptViewerFragment, created through the nested
 * abstract Builder seeded with the fragment to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent extends AndroidInjector<ReceiptViewerFragment> {
  abstract class Builder extends AndroidInjector.Builder<ReceiptViewerFragment> { }
}
