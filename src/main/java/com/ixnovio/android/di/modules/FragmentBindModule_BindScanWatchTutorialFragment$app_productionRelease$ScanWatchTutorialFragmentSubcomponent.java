/*
 * Declares a Dagger Android injector for ScanWatchTutorialFragment, whose nested abstract Builder
 * is seeded with the fragment instance it will inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanWatchTutorialFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent extends AndroidInjector<ScanWatchTutorialFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanWatchTutorialFragment> { }
}
