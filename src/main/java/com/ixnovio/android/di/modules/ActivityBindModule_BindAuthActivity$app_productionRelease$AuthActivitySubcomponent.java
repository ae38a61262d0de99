/*
 * Declares the injector used to fill AuthActivity's fields; its nested Builder receives the
 * activity instance and then produces the injector.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.auth.AuthActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
  abstract class Builder extends AndroidInjector.Builder<AuthActivity> {}
}
