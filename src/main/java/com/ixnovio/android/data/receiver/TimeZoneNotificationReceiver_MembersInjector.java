/*
 * Assigns rxPrefs on a TimeZoneNotificationReceiver that already exists, so that field must not be
 * private for this direct write to compile.
 */
package com.ixnovio.android.data.receiver;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class TimeZoneNotificationReceiver_MembersInjector {
  public static void injectRxPrefs(TimeZoneNotificationReceiver instance, RxSharedPreferences rxPrefs) {
    instance.rxPrefs = rxPrefs;
  }
}
