/*
 * Assigns the dependencies of a WelcomeFragment directly into its fields: navigator,
 * SharedPreferences, content service and RxSharedPreferences. The plain and Rx preference objects
 * are injected independently. Each method is a single unchecked assignment, and they may run in
 * any order.
 */
package com.ixnovio.android.ui.screens.welcome;

import android.content.SharedPreferences;

import com.ixnovio.android.data.api.ContentService;
import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class WelcomeFragment_MembersInjector {
  public static void injectNavigator(WelcomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPreferences(WelcomeFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContentService(WelcomeFragment instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }

  public static void injectRxPrefs(WelcomeFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
