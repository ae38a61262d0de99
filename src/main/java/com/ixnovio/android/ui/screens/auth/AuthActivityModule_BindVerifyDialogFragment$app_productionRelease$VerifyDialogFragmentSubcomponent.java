/*
 * Declares the Dagger Android injector for VerifyDialogFragment, together with an empty abstract
 * Builder that Dagger implements to produce it.
 */
package com.ixnovio.android.ui.screens.auth;

import com.ixnovio.android.ui.screens.auth.verify.VerifyDialogFragment;

import dagger.android.AndroidInjector;

public interface AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent extends AndroidInjector<VerifyDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<VerifyDialogFragment> {
  }
}
