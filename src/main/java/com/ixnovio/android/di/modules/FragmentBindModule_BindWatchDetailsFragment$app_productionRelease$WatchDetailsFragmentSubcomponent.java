/*
 * Declares a Dagger Android injector for WatchDetailsFragment, created through its nested abstract
 * Builder from the fragment instance.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent extends AndroidInjector<WatchDetailsFragment> {
  abstract class Builder extends AndroidInjector.Builder<WatchDetailsFragment> { }
}
