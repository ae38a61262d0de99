/*
 * Writes five dependencies into a LogoutFragment that has already been built: shared preferences,
 * auth and user services, and auth and user repositories. Each static method sets exactly one
 * package-visible field and returns nothing.
 */
package com.ixnovio.android.ui.screens.auth.logout;

import android.content.SharedPreferences;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.repositories.UserRepository;

public final class LogoutFragment_MembersInjector {
  /**
   * The order of these calls does not matter, because no method reads another field or the
   * fragment's state.
   */
  public static void injectPreferences(LogoutFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAuthService(LogoutFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(LogoutFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAuthRepository(LogoutFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectUserRepository(LogoutFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
