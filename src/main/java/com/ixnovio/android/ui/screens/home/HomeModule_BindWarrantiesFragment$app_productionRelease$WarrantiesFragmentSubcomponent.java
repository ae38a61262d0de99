/*
 * Declares the Dagger Android injector for WarrantiesFragment, with an empty abstract Builder that
 * Dagger implements to create it.
 */
package com.ixnovio.android.ui.screens.home;

import com.ixnovio.android.ui.screens.warranties.WarrantiesFragment;

import dagger.android.AndroidInjector;

public interface HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent extends AndroidInjector<WarrantiesFragment> {
  abstract class Builder extends AndroidInjector.Builder<WarrantiesFragment> {
  }
}
