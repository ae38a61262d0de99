/*
 * Sets up process-wide state at startup: builds the Dagger graph, then in onCreate reads the
 * cached messaging token, stores a fresh instance ID, and initialises Firebase, the notification
 * channel, the time-zone offset, an hourly background job and Zendesk. The order in onCreate
 * matters, because prefs must exist before the cached token is read. FIREBASE_TOKEN starts with
 * the cached value and is replaced asynchronously once Firebase returns an ID. The static INSTANCE
 * and FIREBASE_TOKEN let other code reach the application and the latest token.
 */
package com.ixnovio.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager

import com.ixnovio.android.data.DstJobService
import com.ixnovio.android.di.modules.ApiModule
import com.ixnovio.android.di.modules.ApplicationModule
import com.ixnovio.android.di.modules.DaggerApplicationComponent
import com.ixnovio.android.di.modules.OkHttpModule
import com.ixnovio.android.ui.skeleton.glide.MainGlideModule
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.jakewharton.threetenabp.AndroidThreeTen

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

import java.util.UUID

import okhttp3.OkHttpClient

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.zone.ZoneRules

import timber.log.Timber

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class CitizenApplication : DaggerApplication() {

    lateinit var sharedPreferences: RxSharedPreferences

    private var isColdStart = true

    override fun applicationInjector(): AndroidInjector<CitizenApplication> {
        // Builds the component from the application, HTTP and API modules, and gives the API
        // module a fixed base address.
        return DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .okHttpModule(OkHttpModule())
            .apiModule(ApiModule("https://app.vendor.example:8443/"))
            .create(this)
    }

    lateinit var httpClient: OkHttpClient
    lateinit var httpsClient: OkHttpClient

    /**
     * Hands both clients to the Glide module, so httpClient and httpsClient must be assigned
     * before this is called, or the lateinit access throws.
     */
    fun injectGlideModule(glideModule: MainGlideModule) {
        glideModule.setHttpClients(httpClient, httpsClient)
    }

    lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {

        lateinit var INSTANCE: CitizenApplication

        lateinit var FIREBASE_TOKEN: String
    }

    private val sharedPrefFile = "kotlinsharedpreference"

    /**
     * Assigning here makes INSTANCE usable as soon as the object exists, before onCreate runs.
     */
    init {
        INSTANCE = this
    }

    lateinit var  prefs: SharedPreferences
    private val  startTime = System.currentTimeMillis()

    override fun onCreate() {
        super.onCreate()
        prefs = this.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
        INSTANCE = this
        // Starts with the token cached by an earlier run, or an empty string on first launch.
        // initFirebase overwrites it when the new ID arrives.
        FIREBASE_TOKEN = getFCMToken()
        AndroidThreeTen.init(this)

        // A new random ID replaces the stored one on every process start, so the stored value
        // changes each time.
        val instanceId = UUID.randomUUID().toString()
        sharedPreferences.getString("instanceId").set(instanceId)
        Timber.d("Using instanceId: $instanceId")

        // The notifications setting is reset to false on every start, whatever value it held
        // before.
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putBoolean("settingsNotifications", false)
            .apply()

        // initialise firebase
        initFirebase()
        createNotificationChannel()
        storeCurrentTimezoneOffset()
        registerDstScheduler()
        initZendesk()

    }

    private fun registerDstScheduler() {

        val componentName =  ComponentName(this, DstJobService::class.java)

        // Job ID 0 is fixed, so scheduling again on each start replaces the existing job instead
        // of adding one. The period is 1000*60*60 = 3,600,000 ms, one hour, and setPersisted keeps
        // the job across reboots.
        val builder = JobInfo.Builder(0, componentName)
            .setPeriodic(1000 * 60 * 60)
            .setPersisted(true)

        getSystemService(JobScheduler::class.java).schedule(builder.build())
    }

    private fun storeCurrentTimezoneOffset() {
        val currentDateTime = Instant.now()
        val systemDefaultZoneId: ZoneId = ZoneId.systemDefault()
        val rules: ZoneRules = systemDefaultZoneId.getRules()
        val currentOffsetForMyZone: ZoneOffset = rules.getOffset(currentDateTime)

        // Stores whole hours only, because integer division truncates toward zero: +05:30 (19800
        // s) becomes 5 and -03:30 (-12600 s) becomes -3.
        sharedPreferences.getInteger("timezoneOffset")
            .set(currentOffsetForMyZone.totalSeconds/60/60) // get hour
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: String = getString(R.string.notification_channel_name)
            val description: String = getString(R.string.notification_channel_description)
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val channel: NotificationChannel = NotificationChannel(getString(R.string.notification_channel_name), name, importance)
            channel.setDescription(description)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager: NotificationManager? = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun initZendesk() {

        Zendesk.INSTANCE.init(
            this,
            getString(R.string.zendesk_url),
            getString(R.string.zendesk_appId),
            getString(R.string.zendesk_clientSdk)
        )
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity())
        Support.INSTANCE.init(Zendesk.INSTANCE)

    }

    private fun initFirebase() {

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The installation ID arrives asynchronously. On failure, the cached token stays in
        // FIREBASE_TOKEN and prefs.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("FIREBASE").e(task.exception, "getInstanceId failed")
                return@addOnCompleteListener
            }

            // Get the token
            val token = task.result
            // A successful result goes both to the static field and to prefs, so the next start
            // reads it back through getFCMToken.
            FIREBASE_TOKEN = token!!
            storeFCMToken(token)

            // Log the token
            val msg = "*** Token: $token"
            Timber.tag("FIREBASE").w(msg)
        }

    }

    private fun storeFCMToken(token: String) {
        prefs.edit().putString("fcm_token",token).apply()
    }

    private fun getFCMToken(): String {
        // Returns an empty string when nothing has been stored yet.
        return prefs.getString("fcm_token", "")!!
    }

}
