/*
 * Declares the Dagger Android injector for TermsFragment, built via its nested abstract Builder
 * from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.terms.TermsFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent extends AndroidInjector<TermsFragment> {
  abstract class Builder extends AndroidInjector.Builder<TermsFragment> { }
}
