/*
 * Declares a Dagger Android injector for ScanTagTutorialFragment, created through the nested
 * abstract Builder seeded with the fragment to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent extends AndroidInjector<ScanTagTutorialFragment> {
  abstract class Builder extends AndroidInjector.Builder<ScanTagTutorialFragment> { }
}
