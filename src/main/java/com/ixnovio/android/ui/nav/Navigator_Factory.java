/*
 * Creates a Navigator by calling its constructor with six dependencies, each pulled from its
 * Provider when get() runs. The six are plain and Rx shared preferences, the MainActivity, the
 * watch and user repositories, and the WatchAssetManager. No module method sits in between, so
 * unlike the module factories no null check is applied here. create and the constructor only store
 * the providers, so the graph can be wired before any dependency exists.
 */
package com.ixnovio.android.ui.nav;

import android.content.SharedPreferences;

import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.assets.WatchAssetManager;
import com.ixnovio.android.data.repositories.UserRepository;
import com.ixnovio.android.ui.MainActivity;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RxSharedPreferences> rxpreferencesProvider;

  /**
   * The activity comes through a Provider, so each Navigator receives whichever MainActivity that
   * provider yields at the moment get() runs.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<WatchRepository> watchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WatchAssetManager> watchAssetManagerProvider;

  public Navigator_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<RxSharedPreferences> rxpreferencesProvider, Provider<MainActivity> activityProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.rxpreferencesProvider = rxpreferencesProvider;
    this.activityProvider = activityProvider;
    this.watchRepositoryProvider = watchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.watchAssetManagerProvider = watchAssetManagerProvider;
  }

  @Override
  public Navigator get() {
    // Each call builds a new Navigator; sharing one instance depends on a scope applied around
    // this factory.
    return provideInstance(preferencesProvider, rxpreferencesProvider, activityProvider, watchRepositoryProvider, userRepositoryProvider, watchAssetManagerProvider);
  }

  public static Navigator provideInstance(Provider<SharedPreferences> preferencesProvider,
      Provider<RxSharedPreferences> rxpreferencesProvider, Provider<MainActivity> activityProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    // The arguments are resolved left to right and passed by position, so this order has to match
    // the Navigator constructor's parameters. If any provider throws, the providers after it are
    // not asked and no Navigator is built.
    return new Navigator(preferencesProvider.get(), rxpreferencesProvider.get(), activityProvider.get(), watchRepositoryProvider.get(), userRepositoryProvider.get(), watchAssetManagerProvider.get());
  }

  public static Navigator_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<RxSharedPreferences> rxpreferencesProvider, Provider<MainActivity> activityProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WatchAssetManager> watchAssetManagerProvider) {
    // Stores the providers without calling get() on any of them.
    return new Navigator_Factory(preferencesProvider, rxpreferencesProvider, activityProvider, watchRepositoryProvider, userRepositoryProvider, watchAssetManagerProvider);
  }
}
