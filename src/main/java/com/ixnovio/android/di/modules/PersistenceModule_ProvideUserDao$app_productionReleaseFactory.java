/*
 * Provides the UserDao binding by taking a UserDaoImpl from its Provider and passing it to
 * PersistenceModule, which returns the UserDao to inject. get() calls provideInstance, which
 * resolves the implementation at call time. The module call runs through the proxy, where a null
 * result is rejected.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.dao.UserDao;
import com.ixnovio.android.data.dao.UserDaoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideUserDao$app_productionReleaseFactory implements Factory<UserDao> {
  private final PersistenceModule module;

  private final Provider<UserDaoImpl> implProvider;

  public PersistenceModule_ProvideUserDao$app_productionReleaseFactory(PersistenceModule module,
      Provider<UserDaoImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UserDao get() {
    return provideInstance(module, implProvider);
  }

  public static UserDao provideInstance(PersistenceModule module,
      Provider<UserDaoImpl> implProvider) {
    // The UserDaoImpl is obtained on every get(), so whether callers share one instance depends on
    // how that provider is scoped.
    return proxyProvideUserDao$app_productionRelease(module, implProvider.get());
  }

  public static PersistenceModule_ProvideUserDao$app_productionReleaseFactory create(
      PersistenceModule module, Provider<UserDaoImpl> implProvider) {
    return new PersistenceModule_ProvideUserDao$app_productionReleaseFactory(module, implProvider);
  }

  public static UserDao proxyProvideUserDao$app_productionRelease(PersistenceModule instance,
      UserDaoImpl impl) {
    // A null from the module ends here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserDao$app_productionRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
