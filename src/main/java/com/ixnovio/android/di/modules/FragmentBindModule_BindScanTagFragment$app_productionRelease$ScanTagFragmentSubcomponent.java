/*
 * Declares the Dagger Android injector for ScanTagFragment, whose nested abstract Builder takes
 * the fragment instance to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.tag.ScanTagFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent extends AndroidInjector<ScanTagFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanTagFragment> { }
}
