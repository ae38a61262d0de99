/*
 * Declares a Dagger Android injector for WarrantyFormFragment, created through its nested abstract
 * Builder from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent extends AndroidInjector<WarrantyFormFragment> {
  abstract class Builder extends AndroidInjector.Builder<WarrantyFormFragment> { }
}
