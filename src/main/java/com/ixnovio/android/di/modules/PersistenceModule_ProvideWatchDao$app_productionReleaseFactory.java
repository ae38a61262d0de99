/*
 * Provides the WatchDao binding by passing a WatchDaoImpl from its Provider to PersistenceModule.
 * PersistenceModule returns the WatchDao that gets injected. get() goes through provideInstance,
 * which resolves the implementation on each call. The proxy then calls the module and refuses a
 * null return.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.dao.WatchDaoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideWatchDao$app_productionReleaseFactory implements Factory<WatchDao> {
  private final PersistenceModule module;

  private final Provider<WatchDaoImpl> implProvider;

  public PersistenceModule_ProvideWatchDao$app_productionReleaseFactory(PersistenceModule module,
      Provider<WatchDaoImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public WatchDao get() {
    return provideInstance(module, implProvider);
  }

  public static WatchDao provideInstance(PersistenceModule module,
      Provider<WatchDaoImpl> implProvider) {
    // The implementation is fetched anew on each call, so sharing one WatchDaoImpl relies on that
    // provider's scope.
    return proxyProvideWatchDao$app_productionRelease(module, implProvider.get());
  }

  public static PersistenceModule_ProvideWatchDao$app_productionReleaseFactory create(
      PersistenceModule module, Provider<WatchDaoImpl> implProvider) {
    return new PersistenceModule_ProvideWatchDao$app_productionReleaseFactory(module, implProvider);
  }

  public static WatchDao proxyProvideWatchDao$app_productionRelease(PersistenceModule instance,
      WatchDaoImpl impl) {
    // A null return from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideWatchDao$app_productionRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
