/*
 * Builds a ProfilePresenter from four providers: user DAO, user service, profile state mapper and
 * Klaviyo repository. create only stores the providers; get passes them to the static
 * provideInstance, which reads each provider and calls the presenter constructor. Every get call
 * builds a new presenter, while the providers decide whether the dependencies inside are shared.
 */
package com.ixnovio.android.ui.screens.profile;

import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.api.klaviyo.repos.KlaviyoRepository;
import com.ixnovio.android.data.dao.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Providers are stored instead of their values, so nothing is resolved until get runs, and each
   * get asks the providers again.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ProfileStateMapper> profileStateMapperProvider;

  private final Provider<KlaviyoRepository> klaviyoRepoProvider;

  public ProfilePresenter_Factory(Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<KlaviyoRepository> klaviyoRepoProvider) {
    this.userDaoProvider = userDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.profileStateMapperProvider = profileStateMapperProvider;
    this.klaviyoRepoProvider = klaviyoRepoProvider;
  }

  /**
   * Does not cache: two calls to get return two separate ProfilePresenter objects.
   */
  @Override
  public ProfilePresenter get() {
    return provideInstance(userDaoProvider, userServiceProvider, profileStateMapperProvider, klaviyoRepoProvider);
  }

  /**
   * Reads the providers in constructor argument order (DAO, service, mapper, repository); if one
   * throws, the later ones are never read and no presenter is built.
   */
  public static ProfilePresenter provideInstance(Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<KlaviyoRepository> klaviyoRepoProvider) {
    return new ProfilePresenter(userDaoProvider.get(), userServiceProvider.get(), profileStateMapperProvider.get(), klaviyoRepoProvider.get());
  }

  /**
   * Static entry point that wraps the providers without calling them, so building the factory has
   * no side effects.
   */
  public static ProfilePresenter_Factory create(Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<KlaviyoRepository> klaviyoRepoProvider) {
    return new ProfilePresenter_Factory(userDaoProvider, userServiceProvider, profileStateMapperProvider, klaviyoRepoProvider);
  }
}
