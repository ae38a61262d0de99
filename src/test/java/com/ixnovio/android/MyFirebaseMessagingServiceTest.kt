/*
 * Feeds MyFirebaseMessagingService data-only messages, then checks the notification it posts and
 * where a tap on it leads. receive creates the service through Robolectric and calls
 * onMessageReceived directly. It then reads, from the shadow NotificationManager, the notification
 * posted under id 0 with no tag. Each test follows that notification's content intent, either into
 * MainActivity's marketing screen or to an ACTION_VIEW of a URL.
 */
package com.ixnovio.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ixnovio.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message (J4): its notification, and where its tap leads. */
@RunWith(AppTestRunner::class)
class MyFirebaseMessagingServiceTest {
  private val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

  private fun receive(vararg data: Pair<String, String>): Notification {
    Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    return notifications.getNotification(0)
  }

  @Test
  fun pushShowsANotificationWhoseTapShowsTheMarketingScreen() {
    val notification = receive("title" to "New straps", "body" to "In the shop now", "marketing_title" to "Spring sale",
        "marketing_body" to "Leather straps", "image_url" to "https://app.vendor.example:8443/img/promo/500px/dummy.png")
    assertEquals("New straps", notification.extras.getString(Notification.EXTRA_TITLE))
    assertEquals("In the shop now", notification.extras.getString(Notification.EXTRA_TEXT))

    // marketingShown lives on the class, not on an activity, so it is cleared before this launch
    // in case an earlier start in the same process set it.
    MainActivity.marketingShown = false
    // savedIntent is the Intent that the PendingIntent wraps; it is then used as the started
    // activity's own intent.
    val tap = shadowOf(notification.contentIntent).savedIntent
    val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
    // The marketing text is read only once the splash view is gone.
    TestApp.idleUntil { activity.findViewById<View>(R.id.imgSplash).visibility == View.GONE }
    assertEquals("Spring sale", activity.findViewById<TextView>(R.id.marketing_title).text.toString())
    assertEquals("Leather straps", activity.findViewById<TextView>(R.id.marketing_body).text.toString())
  }

  @Test
  fun pushWithOnlyTheMarketingFieldsStillNotifiesAndItsTapCarriesThem() {
    // There is no title or body here. A notification must still be posted, or reading
    // contentIntent below fails on a missing notification.
    val notification = receive("marketing_title" to "Spring sale", "marketing_body" to "Leather straps",
        "image_url" to "https://app.vendor.example:8443/img/promo/500px/dummy.png")
    assertEquals("Spring sale", shadowOf(notification.contentIntent).savedIntent.getStringExtra(MainActivity.KEY_MARKETING_TITLE))
  }

  @Test
  fun pushWithOnlyAnActionUrlOpensIt() {
    val tap = shadowOf(receive("title" to "t", "body" to "b", "action_url" to "https://www.watchmaker.example/sale").contentIntent).savedIntent
    // Comparing pairs checks the action and the URL in one assertion.
    assertEquals(Intent.ACTION_VIEW to "https://www.watchmaker.example/sale", tap.action to tap.dataString)
  }
}
