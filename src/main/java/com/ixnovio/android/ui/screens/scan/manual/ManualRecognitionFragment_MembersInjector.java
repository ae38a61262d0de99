/*
 * Static setters that store a navigator and a ManualRecognitionPresenter directly into a
 * ManualRecognitionFragment's fields, without checking either value.
 */
package com.ixnovio.android.ui.screens.scan.manual;

import com.ixnovio.android.ui.nav.Navigator;

public final class ManualRecognitionFragment_MembersInjector {
  public static void injectNavigator(ManualRecognitionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ManualRecognitionFragment instance,
      ManualRecognitionPresenter presenter) {
    instance.presenter = presenter;
  }
}
