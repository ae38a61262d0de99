/*
 * Receives Firebase Cloud Messaging pushes and turns each non-empty data payload into a system
 * notification. onMessageReceived copies the marketing keys into a MarketingConfig and passes it,
 * with the title and body, to sendNotification. sendNotification picks what a tap opens: either
 * the action URL through ACTION_VIEW, or MainActivity with the marketing fields as extras. The
 * pending intent's request code and the notification ID are both fixed, so a new message replaces
 * the previous notification and its tap target.
 */
package com.ixnovio.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.marketing.MarketingConfig
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
    }
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages with an empty data map show nothing here. Keys missing from the map become null
        // fields in the config.
        if (remoteMessage.data.isNotEmpty()) {
            val marketingConfig = MarketingConfig(
                remoteMessage.data["marketing_title"],
                remoteMessage.data["marketing_body"],
                remoteMessage.data["image_url"],
                remoteMessage.data["action_url"],
                remoteMessage.data["action_text"],
                remoteMessage.data["text_align"]
            )

            // A data message without "title" or "body" gets a notification without them.
            sendNotification(remoteMessage.data["title"], remoteMessage.data["body"], marketingConfig)
        }

        remoteMessage.notification
    }

    /**
     * Called when the messaging token is refreshed.
     */
    override fun onNewToken(token: String) {
        // The refreshed token is only logged, not stored.
        Timber.tag("FIREBASE").i("*** Refreshed token: $token")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageTitle: String?, messageBody: String?, marketingConfig: MarketingConfig) {
        Timber.tag("FIREBASE").i("*** Will show notification: $messageBody")

        var intent = Intent(this, MainActivity::class.java)
        // A link-only message opens that URL directly with ACTION_VIEW instead of the app. For
        // example, action_url is set while image_url, marketing_body and marketing_title are all
        // null.
        if (marketingConfig.action_url != null && marketingConfig.image_url == null && marketingConfig.marketing_body == null && marketingConfig.marketing_title == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(marketingConfig.action_url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        } else {
            // Marketing extras are attached only when title, body and image URL are all present,
            // while action URL, action text and alignment may still be null. Otherwise
            // MainActivity opens with no extras.
            if (marketingConfig.marketing_title != null && marketingConfig.marketing_body != null && marketingConfig.image_url != null) {
                intent.putExtra(MainActivity.KEY_MARKETING_TITLE, marketingConfig.marketing_title)
                intent.putExtra(MainActivity.KEY_MARKETING_BODY, marketingConfig.marketing_body)
                intent.putExtra(MainActivity.KEY_IMAGE_URL, marketingConfig.image_url)
                intent.putExtra(MainActivity.KEY_ACTION_URL, marketingConfig.action_url)
                intent.putExtra(MainActivity.KEY_ACTION_TEXT, marketingConfig.action_text)
                intent.putExtra(MainActivity.KEY_TEXT_ALIGN, marketingConfig.text_align)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // With a fixed request code and FLAG_UPDATE_CURRENT, an existing pending intent is reused
        // and its extras are replaced by this message's.
        val pendingIntent = PendingIntent.getActivity(
            this,
            35342 /* requestCode */,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setContentTitle(messageTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an ID that already exists leaves its importance unchanged.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // Fixed ID 0 means each notification replaces the one shown before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
