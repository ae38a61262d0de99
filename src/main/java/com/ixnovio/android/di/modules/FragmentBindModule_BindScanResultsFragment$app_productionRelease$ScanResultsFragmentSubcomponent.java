/*
 * Declares a Dagger Android injector for ScanResultsFragment, created through its nested abstract
 * Builder from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent extends AndroidInjector<ScanResultsFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanResultsFragment> { }
}
