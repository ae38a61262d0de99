/*
 * Declares the Dagger Android injector for LogoutFragment; its empty abstract Builder takes
 * everything it needs from AndroidInjector.Builder.
 */
package com.ixnovio.android.ui.screens.auth;

import com.ixnovio.android.ui.screens.auth.logout.LogoutFragment;

import dagger.android.AndroidInjector;

public interface AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent extends AndroidInjector<LogoutFragment> {
  abstract class Builder extends AndroidInjector.Builder<LogoutFragment> {
  }
}
