/*
 * Declares the Dagger Android injector for WelcomeFragment, whose nested abstract Builder takes
 * the fragment instance to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
  abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> { }
}
