/*
 * Fills three fields of a ProfileFragment that already exists: the navigator, the
 * ProfilePresenter, and a UserDao. Each assignment stands alone, so the calls can run in any
 * order.
 */
package com.ixnovio.android.ui.screens.profile;

import com.ixnovio.android.data.dao.UserDao;
import com.ixnovio.android.ui.nav.Navigator;

public final class ProfileFragment_MembersInjector {
  public static void injectNavigator(ProfileFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserDao(ProfileFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
