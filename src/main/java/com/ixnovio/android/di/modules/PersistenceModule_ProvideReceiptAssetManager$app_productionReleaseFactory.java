/*
 * Supplies a ReceiptAssetManager by asking PersistenceModule to build one from a Context. get()
 * delegates to the static provideInstance, which resolves the Context from its Provider only at
 * call time. It then hands that Context to the static proxy, which calls the module. create only
 * stores the module and provider, so nothing is resolved when the factory is built.
 */
package com.ixnovio.android.di.modules;

import android.content.Context;

import com.ixnovio.android.data.assets.ReceiptAssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideReceiptAssetManager$app_productionReleaseFactory implements Factory<ReceiptAssetManager> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideReceiptAssetManager$app_productionReleaseFactory(
      PersistenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReceiptAssetManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ReceiptAssetManager provideInstance(PersistenceModule module,
      Provider<Context> contextProvider) {
    return proxyProvideReceiptAssetManager$app_productionRelease(module, contextProvider.get());
  }

  public static PersistenceModule_ProvideReceiptAssetManager$app_productionReleaseFactory create(
      PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideReceiptAssetManager$app_productionReleaseFactory(module, contextProvider);
  }

  public static ReceiptAssetManager proxyProvideReceiptAssetManager$app_productionRelease(
      PersistenceModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null ReceiptAssetManager is never handed out.
    return Preconditions.checkNotNull(instance.provideReceiptAssetManager$app_productionRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
