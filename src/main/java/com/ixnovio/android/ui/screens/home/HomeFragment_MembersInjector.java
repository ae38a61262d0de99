/*
 * Fills three fields of a HomeFragment: a navigator, its presenter, and a
 * DispatchingAndroidInjector for Fragment types. The dispatching injector chooses which injector
 * to apply from a fragment's class.
 */
package com.ixnovio.android.ui.screens.home;

import androidx.fragment.app.Fragment;

import com.ixnovio.android.ui.nav.Navigator;

import dagger.android.DispatchingAndroidInjector;

public final class HomeFragment_MembersInjector {
  /**
   * This injector is stored as childFragmentInjector; until it is set, the fragment holds no
   * injector to hand on.
   */
  public static void injectChildFragmentInjector(HomeFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
