package com.ixnovio.android.data

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import com.ixnovio.android.AppTestRunner
import java.time.Instant
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The time-zone change notification (J5) and the DST reminder (J6). The code reads the date and
 * time through ThreeTen's system clock, which is the JVM's; Robolectric instruments ThreeTen here so
 * that its clock is Android's, which SystemClock.setCurrentTimeMillis sets (forward only).
 */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["org.threeten.bp"])
class TimeNotificationsTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
  private val notifications = app.getSystemService(NotificationManager::class.java)
  private val defaultZone = TimeZone.getDefault()

  @After
  fun restoreZone() = TimeZone.setDefault(defaultZone)

  private fun at(instant: String, zone: String = "America/New_York") {
    SystemClock.setCurrentTimeMillis(Instant.parse(instant).toEpochMilli())
    TimeZone.setDefault(TimeZone.getTimeZone(zone))
    notifications.cancelAll()
  }

  private fun posted(id: Int) = shadowOf(notifications).getNotification(id)?.extras?.getString(Notification.EXTRA_TEXT)

  /** Android's TIMEZONE_CHANGED broadcast, to the receiver that the manifest registers. */
  private fun zoneChanged(): String? {
    app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
    shadowOf(Looper.getMainLooper()).idle()
    return posted(42)
  }

  @Test
  fun timeZoneChangePostsTheHoursAndDirectionOnce() {
    prefs.edit().putInt("timezoneOffset", -4).commit()
    at("2024-06-15T12:00:00Z", "Asia/Kolkata")
    assertEquals("Set your watch 9 hour(s) forward.", zoneChanged())
    assertEquals(5, prefs.getInt("timezoneOffset", 0))

    at("2024-06-15T13:00:00Z", "Asia/Kathmandu")  // +05:45: the same whole hours as +05:30
    assertNull(zoneChanged())
    at("2024-06-15T14:00:00Z", "America/St_Johns")  // -02:30 counts as -2
    assertEquals("Set your watch 7 hour(s) back.", zoneChanged())
    assertEquals(-2, prefs.getInt("timezoneOffset", 0))

    at("2024-11-03T07:30:00Z")  // 02:30 on the DST change day: one hour, and the new offset is stored
    assertEquals("Set your watch 1 hour back.", zoneChanged())
    assertEquals(-5, prefs.getInt("timezoneOffset", 0))
  }

  /** DstJobService run as JobScheduler runs it; the text it posted, if any. Its work is done when it returns. */
  private fun dstJob(): String? {
    val constructor = JobParameters::class.java.constructors.maxByOrNull { it.parameterCount }!!
    val params = constructor.newInstance(*constructor.parameterTypes.map {
      mapOf(Int::class.javaPrimitiveType to 0, Boolean::class.javaPrimitiveType to false)[it]
    }.toTypedArray()) as JobParameters
    assertFalse(Robolectric.buildService(DstJobService::class.java).create().get().onStartJob(params))
    return posted(43)
  }

  @Test
  fun dstJobPostsTheReminderOnTheChangeNight() {
    at("2024-11-03T07:30:00Z")
    assertEquals("Set your watch 1 hour back.", dstJob())
  }

  @Test
  fun dstWindowIsStrictlyBetween0159And0400OnTheChangeDays() {
    at("2024-03-10T06:59:00Z")  // 01:59:00 EST
    assertNull(dstJob())
    at("2024-03-10T06:59:01Z")
    assertNotNull(dstJob())
    at("2024-03-10T07:59:59Z")  // 03:59:59 EDT
    assertEquals("Set your watch 1 hour forward.", dstJob())
    at("2024-03-10T08:00:00Z")
    assertNull(dstJob())
    at("2024-03-11T07:30:00Z")  // 03:30, the day after
    assertNull(dstJob())
  }
}
