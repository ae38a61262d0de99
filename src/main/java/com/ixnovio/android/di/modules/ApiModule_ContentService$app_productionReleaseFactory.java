/*
 * Supplies ContentService instances by calling ApiModule's content service method with a Retrofit
 * taken from the stored provider. get() goes through provideInstance, which resolves Retrofit and
 * passes it to the proxy method. The proxy rejects a null result.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.api.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ContentService$app_productionReleaseFactory implements Factory<ContentService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ContentService$app_productionReleaseFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ContentService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved on every call, so the module method runs again each time get() is
    // invoked.
    return proxyContentService$app_productionRelease(module, retrofitProvider.get());
  }

  public static ApiModule_ContentService$app_productionReleaseFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ContentService$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static ContentService proxyContentService$app_productionRelease(ApiModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws with the message shown instead of
    // letting null reach an injection site.
    return Preconditions.checkNotNull(instance.contentService$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
