/*
 * Builds an RxSharedPreferences for Dagger by passing a SharedPreferences, fetched from its own
 * provider, to ApplicationModule. Each get() resolves the SharedPreferences provider first and
 * then calls the module, so the wrapper receives whatever instance that provider yields at that
 * moment. No result is kept between calls.
 */
package com.ixnovio.android.di.modules;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRxSharedPreferences$app_productionReleaseFactory implements Factory<RxSharedPreferences> {
  private final ApplicationModule module;

  /**
   * Supplies the SharedPreferences argument; it is asked once per get(), never at construction.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public ApplicationModule_ProvideRxSharedPreferences$app_productionReleaseFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public RxSharedPreferences get() {
    return provideInstance(module, sharedPrefsProvider);
  }

  public static RxSharedPreferences provideInstance(ApplicationModule module,
      Provider<SharedPreferences> sharedPrefsProvider) {
    // The dependency is resolved before the module call, so a failure in the SharedPreferences
    // binding surfaces here and the module method is never reached.
    return proxyProvideRxSharedPreferences$app_productionRelease(module, sharedPrefsProvider.get());
  }

  public static ApplicationModule_ProvideRxSharedPreferences$app_productionReleaseFactory create(
      ApplicationModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    return new ApplicationModule_ProvideRxSharedPreferences$app_productionReleaseFactory(module, sharedPrefsProvider);
  }

  public static RxSharedPreferences proxyProvideRxSharedPreferences$app_productionRelease(
      ApplicationModule instance, SharedPreferences sharedPrefs) {
    // A null result is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRxSharedPreferences$app_productionRelease(sharedPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
