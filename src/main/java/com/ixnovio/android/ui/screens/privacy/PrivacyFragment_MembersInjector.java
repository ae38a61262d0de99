/*
 * Assigns a navigator, a content service and an RxSharedPreferences wrapper to a PrivacyFragment
 * that already exists. Each static method sets one field directly, with no checks and no return
 * value.
 */
package com.ixnovio.android.ui.screens.privacy;

import com.ixnovio.android.data.api.ContentService;
import com.ixnovio.android.ui.nav.Navigator;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class PrivacyFragment_MembersInjector {
  public static void injectNavigator(PrivacyFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectContentService(PrivacyFragment instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }

  public static void injectRxPrefs(PrivacyFragment instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
