/*
 * Declares the Dagger Android injector that fills an AuthFragment, with an empty abstract Builder
 * that Dagger implements.
 */
package com.ixnovio.android.ui.screens.auth;

import dagger.android.AndroidInjector;

public interface AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
  abstract class Builder extends AndroidInjector.Builder<AuthFragment> {
  }
}
