/*
 * Declares the Dagger Android injector for WatchesFragment; the empty abstract Builder inherits
 * its whole contract from AndroidInjector.Builder.
 */
package com.ixnovio.android.ui.screens.home;

import com.ixnovio.android.ui.screens.watches.WatchesFragment;

import dagger.android.AndroidInjector;

public interface HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent extends AndroidInjector<WatchesFragment> {
  abstract class Builder extends AndroidInjector.Builder<WatchesFragment> {
  }
}
