/*
 * Declares the Dagger Android injector for HomeFragment, built via its nested abstract Builder
 * from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.home.HomeFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
  abstract class Builder extends AndroidInjector.Builder<HomeFragment> { }
}
