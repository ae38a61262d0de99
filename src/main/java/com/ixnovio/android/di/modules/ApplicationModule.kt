/*
 * Supplies the application as the Context and its default SharedPreferences, each as a singleton.
 */
package com.ixnovio.android.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.ixnovio.android.CitizenApplication
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApplicationModule(private val application: CitizenApplication) {

    @Provides
    @Singleton
    internal fun provideContext(): Context = application

    @Provides
    @Singleton
    internal fun provideSharedPreferences(): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application.applicationContext)

    /**
     * Wraps that same singleton SharedPreferences, so rxPrefs injected elsewhere, as in
     * TimeZoneNotificationReceiver, reads and writes the default preferences file.
     */
    @Provides
    @Singleton
    internal fun provideRxSharedPreferences(sharedPrefs: SharedPreferences): RxSharedPreferences =
            RxSharedPreferences.create(sharedPrefs)

}
