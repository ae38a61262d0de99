/*
 * Fills the dependency fields of an AuthFragment that already exists, with one static method per
 * field: preferences, two API services and two repositories. Each method assigns directly, so the
 * target fields must be visible from this package and cannot be private.
 */
package com.ixnovio.android.ui.screens.auth;

import android.content.SharedPreferences;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.repositories.UserRepository;

public final class AuthFragment_MembersInjector {
  /**
   * Plain assignment with no null check: a null argument leaves the field null, and calling twice
   * keeps only the last value.
   */
  public static void injectPreferences(AuthFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAuthService(AuthFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(AuthFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAuthRepository(AuthFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectUserRepository(AuthFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
