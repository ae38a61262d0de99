/*
 * Creates WarrantyFormPresenter instances for Dagger from nine providers covering DAOs, remote
 * services, mappers and a receipt asset manager. The constructor or create stores the providers
 * untouched. get hands them to the static provideInstance, which resolves each one and passes the
 * nine results to the presenter constructor in a fixed order. No presenter is cached, so every get
 * call builds a new one.
 */
package com.ixnovio.android.ui.screens.warranty;

import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.api.UserWatchService;
import com.ixnovio.android.data.api.WarrantyService;
import com.ixnovio.android.data.assets.ReceiptAssetManager;
import com.ixnovio.android.data.dao.UserDao;
import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.mapper.WarrantyMapper;
import com.ixnovio.android.ui.screens.profile.ProfileStateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarrantyFormPresenter_Factory implements Factory<WarrantyFormPresenter> {
  /**
   * Each field holds a provider, not a dependency, so nothing is created or looked up until get
   * runs.
   */
  private final Provider<WatchDao> watchDaoProvider;

  private final Provider<WarrantyService> warrantyServiceProvider;

  private final Provider<UserWatchService> userWatchServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<WarrantyMapper> warrantyMapperProvider;

  private final Provider<ProfileStateMapper> profileStateMapperProvider;

  /**
   * WarrantyFormStateMapper_Factory, in this same package, implements Factory of this type and can
   * serve as this provider.
   */
  private final Provider<WarrantyFormStateMapper> warrantyFormStateMapperProvider;

  private final Provider<ReceiptAssetManager> receiptAssetManagerProvider;

  /**
   * All nine provider types differ, so mixing up argument order in create, this constructor or
   * provideInstance fails to compile rather than silently swapping dependencies.
   */
  public WarrantyFormPresenter_Factory(
      Provider<WatchDao> watchDaoProvider,
      Provider<WarrantyService> warrantyServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<WarrantyMapper> warrantyMapperProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<WarrantyFormStateMapper> warrantyFormStateMapperProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider) {
    this.watchDaoProvider = watchDaoProvider;
    this.warrantyServiceProvider = warrantyServiceProvider;
    this.userWatchServiceProvider = userWatchServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.warrantyMapperProvider = warrantyMapperProvider;
    this.profileStateMapperProvider = profileStateMapperProvider;
    this.warrantyFormStateMapperProvider = warrantyFormStateMapperProvider;
    this.receiptAssetManagerProvider = receiptAssetManagerProvider;
  }

  @Override
  public WarrantyFormPresenter get() {
    // Passes the stored providers on rather than resolving them here, keeping resolution in the
    // one static method.
    return provideInstance(
        watchDaoProvider,
        warrantyServiceProvider,
        userWatchServiceProvider,
        userDaoProvider,
        userServiceProvider,
        warrantyMapperProvider,
        profileStateMapperProvider,
        warrantyFormStateMapperProvider,
        receiptAssetManagerProvider);
  }

  public static WarrantyFormPresenter provideInstance(
      Provider<WatchDao> watchDaoProvider,
      Provider<WarrantyService> warrantyServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<WarrantyMapper> warrantyMapperProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<WarrantyFormStateMapper> warrantyFormStateMapperProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider) {
    // Arguments are evaluated left to right, so the watch DAO is resolved first and the receipt
    // asset manager last; if any provider throws, the later ones are never called and no presenter
    // is returned.
    return new WarrantyFormPresenter(
        watchDaoProvider.get(),
        warrantyServiceProvider.get(),
        userWatchServiceProvider.get(),
        userDaoProvider.get(),
        userServiceProvider.get(),
        warrantyMapperProvider.get(),
        profileStateMapperProvider.get(),
        warrantyFormStateMapperProvider.get(),
        receiptAssetManagerProvider.get());
  }

  /**
   * Same as calling the constructor; a null provider is accepted here and only surfaces as a
   * NullPointerException once get is called.
   */
  public static WarrantyFormPresenter_Factory create(
      Provider<WatchDao> watchDaoProvider,
      Provider<WarrantyService> warrantyServiceProvider,
      Provider<UserWatchService> userWatchServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<WarrantyMapper> warrantyMapperProvider,
      Provider<ProfileStateMapper> profileStateMapperProvider,
      Provider<WarrantyFormStateMapper> warrantyFormStateMapperProvider,
      Provider<ReceiptAssetManager> receiptAssetManagerProvider) {
    return new WarrantyFormPresenter_Factory(
        watchDaoProvider,
        warrantyServiceProvider,
        userWatchServiceProvider,
        userDaoProvider,
        userServiceProvider,
        warrantyMapperProvider,
        profileStateMapperProvider,
        warrantyFormStateMapperProvider,
        receiptAssetManagerProvider);
  }
}
