/*
 * Sets four MainActivity fields directly, one static method per field, which requires those fields
 * to be visible from this package. Each method just overwrites its field, so a second call keeps
 * the last value.
 */
package com.ixnovio.android.ui;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.ui.nav.Navigator;

public final class MainActivity_MembersInjector {
  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectAuthService(MainActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectWatchRepository(MainActivity instance, WatchRepository watchRepository) {
    instance.watchRepository = watchRepository;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
