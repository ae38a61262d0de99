/*
 * Static helpers write supplied dependencies straight into a CitizenApplication's fields, one
 * field per method, without checks, so a null argument is stored as is.
 */
package com.ixnovio.android;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import okhttp3.OkHttpClient;

public final class CitizenApplication_MembersInjector {
  public static void injectSharedPreferences(CitizenApplication instance, RxSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectHttpClient(CitizenApplication instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * Both clients share one type, so callers must pass the intended instance.
   */
  public static void injectHttpsClient(CitizenApplication instance, OkHttpClient httpsClient) {
    instance.httpsClient = httpsClient;
  }
}
