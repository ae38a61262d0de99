/*
 * Declares a Dagger Android injector for TimeZoneNotificationReceiver, whose nested abstract
 * Builder is seeded with the receiver instance it will inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.data.receiver.TimeZoneNotificationReceiver;

import dagger.android.AndroidInjector;

public interface BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent extends AndroidInjector<TimeZoneNotificationReceiver> {
  abstract class Builder extends AndroidInjector.Builder<TimeZoneNotificationReceiver> { }
}
