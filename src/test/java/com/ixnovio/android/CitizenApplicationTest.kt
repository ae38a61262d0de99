/*
 * Both tests start from the application Robolectric builds for the runner. The first checks what
 * startup stores and schedules; the second launches the app and records analytics event names
 * through a shadow.
 */
package com.ixnovio.android

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Bundle
import android.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixnovio.android.data.DstJobService
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import java.util.TimeZone
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import zendesk.support.Support

/** The cold start (J1) and the analytics events that the screens log (J34). */
@RunWith(AppTestRunner::class)
class CitizenApplicationTest {
  /**
   * The application instance Robolectric created and started for this test.
   */
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun coldStartStoresItsSettingsAndSchedulesTheDstJob() {
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    // Throws, failing the test, unless the stored instance id is present and parses as a UUID.
    UUID.fromString(prefs.getString("instanceId", null))
    assertFalse(prefs.getBoolean("settingsNotifications", true))
    // Whole hours by integer division: an offset of +5:30 is 19,800,000 ms and gives 5. The
    // default 99 matches no hour offset, so a missing key fails.
    assertEquals(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000, prefs.getInt("timezoneOffset", 99))

    val channelId = app.getString(R.string.notification_channel_name)
    assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(channelId))

    // Job id 0 must be pending; !! fails the test if it is not.
    val job = app.getSystemService(JobScheduler::class.java).getPendingJob(0)!!
    assertEquals(ComponentName(app, DstJobService::class.java), job.service)
    assertEquals(3_600_000L, job.intervalMillis)
    assertTrue(job.isPersisted)

    assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)
    val fcm = app.getSharedPreferences("kotlinsharedpreference", 0)
    // The token arrives later, so the test idles until a non-empty one is stored and then compares
    // it with the application class's static copy.
    TestApp.idleUntil { fcm.getString("fcm_token", "")!!.isNotEmpty() }
    assertEquals(fcm.getString("fcm_token", ""), CitizenApplication.FIREBASE_TOKEN)
    assertEquals(app.getString(R.string.zendesk_url), Support.INSTANCE.zendesk?.url)
  }

  /** Records what reaches Firebase Analytics' logEvent. */
  @Implements(FirebaseAnalytics::class)
  class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
      // The shadow replaces the real method, so only the name is kept and nothing is sent.
      events += name
    }

    companion object {
      val events = mutableListOf<String>()
    }
  }

  @Test
  @Config(shadows = [ShadowFirebaseAnalytics::class])
  fun screensLogTheirEventsToFirebaseAnalytics() {
    val activity = TestApp.launch()
    TestApp.idleUntil {
      activity.supportFragmentManager.findFragmentByTag(WelcomeFragment::class.java.simpleName)?.isVisible == true
    }
    // If the welcome event is missing, the message prints every recorded name.
    assertTrue(ShadowFirebaseAnalytics.events.toString(), "welcomeScreen" in ShadowFirebaseAnalytics.events)
  }
}
