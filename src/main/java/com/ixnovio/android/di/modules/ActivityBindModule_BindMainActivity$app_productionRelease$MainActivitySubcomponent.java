/*
 * Declares the injector for MainActivity, with a nested Builder that takes the activity and
 * creates the injector.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.MainActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
}
