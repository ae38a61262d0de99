/*
 * Sets five dependency fields on a VerifyDialogFragment that already exists. Preferences come in
 * as an RxSharedPreferences wrapper, not plain SharedPreferences, beside the two services and two
 * repositories.
 */
package com.ixnovio.android.ui.screens.auth.verify;

import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.repositories.UserRepository;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class VerifyDialogFragment_MembersInjector {
  public static void injectAuthService(VerifyDialogFragment instance,
      AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAuthRepository(VerifyDialogFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * The fragment gets the reactive preferences wrapper here, so preference reads on this screen go
   * through RxSharedPreferences.
   */
  public static void injectRxPrefs(VerifyDialogFragment instance,
      RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }

  public static void injectUserService(VerifyDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectUserRepository(VerifyDialogFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
