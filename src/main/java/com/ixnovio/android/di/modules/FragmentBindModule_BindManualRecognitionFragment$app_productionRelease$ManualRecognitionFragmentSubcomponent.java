/*
 * Declares a Dagger Android injector for ManualRecognitionFragment, created through the nested
 * abstract Builder seeded with the fragment to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent extends AndroidInjector<ManualRecognitionFragment> {
  abstract class Builder extends AndroidInjector.Builder<ManualRecognitionFragment> { }
}
