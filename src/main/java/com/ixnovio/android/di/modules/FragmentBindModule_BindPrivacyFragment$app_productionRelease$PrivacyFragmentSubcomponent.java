/*
 * Declares the Dagger Android injector for PrivacyFragment, whose nested abstract Builder takes
 * the fragment instance to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.privacy.PrivacyFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent extends AndroidInjector<PrivacyFragment> {
  abstract class Builder extends AndroidInjector.Builder<PrivacyFragment> { }
}
