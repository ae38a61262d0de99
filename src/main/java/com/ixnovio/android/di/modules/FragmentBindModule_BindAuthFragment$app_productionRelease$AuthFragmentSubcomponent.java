/*
 * Declares the Dagger Android injector for AuthFragment, built via its nested abstract Builder
 * from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.auth.AuthFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
  abstract class Builder extends AndroidInjector.Builder<AuthFragment> { }
}
