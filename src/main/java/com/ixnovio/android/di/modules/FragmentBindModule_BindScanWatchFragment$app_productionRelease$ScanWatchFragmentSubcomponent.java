/*
 * Declares the Dagger Android injector for ScanWatchFragment, whose nested abstract Builder takes
 * the fragment instance to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.watch.ScanWatchFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent extends AndroidInjector<ScanWatchFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanWatchFragment> { }
}
