/*
 * Declares a Dagger Android injector for ScanOptionsFragment, created through its nested abstract
 * Builder from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent extends AndroidInjector<ScanOptionsFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanOptionsFragment> { }
}
