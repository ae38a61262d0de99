/*
 * Declares the Dagger Android injector for ProfileFragment, whose nested abstract Builder takes
 * the fragment instance to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
  abstract class Builder extends AndroidInjector.Builder<ProfileFragment> { }
}
