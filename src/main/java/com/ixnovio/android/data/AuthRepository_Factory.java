/*
 * Builds a new AuthRepository each time it is asked, using six dependency providers, under
 * Dagger's Factory contract. The constructor and create only store the providers. get() passes
 * them to provideInstance, which resolves each provider once and hands the six results to the
 * AuthRepository constructor. Nothing is cached here, so two get() calls yield two distinct
 * repositories; whether they share dependencies depends on how each provider is scoped.
 */
package com.ixnovio.android.data;

import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.ContentService;
import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.repositories.UserRepository;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * Providers are held rather than resolved values, so no dependency is built until get() runs; a
   * null provider is accepted here and only fails with NullPointerException once provideInstance
   * dereferences it.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<WatchRepository> watchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContentService> contentServiceProvider;

  public AuthRepository_Factory(
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContentService> contentServiceProvider) {
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.watchRepositoryProvider = watchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Delegating keeps a single construction path, so get() and direct callers of provideInstance
    // build the repository the same way.
    return provideInstance(rxSharedPreferencesProvider, authServiceProvider, userServiceProvider, watchRepositoryProvider, userRepositoryProvider, contentServiceProvider);
  }

  public static AuthRepository provideInstance(
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContentService> contentServiceProvider) {
    // Java evaluates arguments left to right, so providers are queried in parameter order; if one
    // throws, later ones are never called and no repository results.
    return new AuthRepository(
        rxSharedPreferencesProvider.get(),
        authServiceProvider.get(),
        userServiceProvider.get(),
        watchRepositoryProvider.get(),
        userRepositoryProvider.get(),
        contentServiceProvider.get());
  }

  /**
   * create resolves nothing, so calling it costs only one allocation.
   */
  public static AuthRepository_Factory create(
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<WatchRepository> watchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AuthRepository_Factory(rxSharedPreferencesProvider, authServiceProvider, userServiceProvider, watchRepositoryProvider, userRepositoryProvider, contentServiceProvider);
  }
}
