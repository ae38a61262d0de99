/*
 * Shows a notification when the device clock or time zone changes and the whole-hour UTC offset
 * differs from the one last saved under "timezoneOffset". onReceive reacts only to the two time
 * broadcasts and compares offsets through computeOffsetDiff. It builds the text through
 * computeTimezoneNotificationText, which also saves the new offset, so the next broadcast compares
 * against it. On the days and hours that isDstTime matches, the text reports a one-hour
 * daylight-saving shift instead of the measured difference.
 */
package com.ixnovio.android.data.receiver

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.ixnovio.android.R
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import kotlin.math.abs

import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.MonthDay
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId

class TimeZoneNotificationReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var rxPrefs: RxSharedPreferences

    override fun onReceive(context: Context, intent: Intent?) {
        // DaggerBroadcastReceiver injects fields here, so rxPrefs is unset until this call returns
        // and must not be read before it.
        super.onReceive(context, intent)

        val notificationManager = NotificationManagerCompat.from(context)

        // Any other action, or a null intent, falls through without a notification.
        if (Intent.ACTION_TIMEZONE_CHANGED == intent?.action ||
                Intent.ACTION_TIME_CHANGED == intent?.action) {
            // Return if nothing has changed
            if (computeOffsetDiff() == 0) return

            // Build notification stating how many hours and in which direction to adjust
            val builder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_name))
                    .setSmallIcon(R.drawable.ic_timezone_notification)
                    .setContentTitle(context.getString(R.string.timezone_notification_title))
                    .setContentText(computeTimezoneNotificationText(context))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)


            // Send notification
            notificationManager.notify(42, builder.build())
        }
    }

    /**
     * @return the difference between the last synced timezone offset hours and the
     * currently observed timezone offset hours
     */
    private fun computeOffsetDiff(): Int {
        // The offset saved by the last notification; before any save this is the preference's
        // default.
        val syncedTimezoneOffset = rxPrefs.getInteger("timezoneOffset").get()
        val localTimezoneOffsetHours = getOffsetFromUtcInHours()

        // Positive when the offset grew. Example: saved 1, now -5, result -6, so onReceive goes on
        // to notify.
        return localTimezoneOffsetHours - syncedTimezoneOffset
    }

    private fun computeDstNotificationText(context: Context): String {
        val zone = ZoneId.systemDefault()
        val rules = zone.rules
        // The saving amount in force at this instant, which is zero outside summer time.
        val daylightSavings = rules.getDaylightSavings(Instant.now())
        val hours = daylightSavings.toHours()
        // No daylight saving in effect means the clocks went back
        val isBack = hours == 0L

        val text = context.getString(R.string.dst_notification_text_template)

        val suffix = if (isBack) {
            context.getString(R.string.dst_notification_text_back_suffix)
        } else {
            context.getString(R.string.dst_notification_text_forward_suffix)
        }

        // The amount is always 1 hour; only the direction comes from the zone rules.
        return String.format(text, 1, suffix)
    }

    /**
     * Both paths overwrite the saved offset, and that is what makes computeOffsetDiff return 0 on
     * later broadcasts until the offset changes again; the plain path reads the old value first.
     */
    private fun computeTimezoneNotificationText(context: Context): String {
        // Handle DST users
        if (isDstTime()) {
            // Stored as on the zone path, so the next broadcast compares against the new offset.
            rxPrefs.getInteger("timezoneOffset").set(getOffsetFromUtcInHours())
            return computeDstNotificationText(context)
        }

        val syncedHours = rxPrefs.getInteger("timezoneOffset").get()
        val currentHours = getOffsetFromUtcInHours()

        rxPrefs.getInteger("timezoneOffset").set(currentHours)

        val text = context.getString(R.string.timezone_notification_text_template)
        // Example: saved 1, now -5 gives diff 6 with the back suffix, because -5 is not greater
        // than 1.
        val diff = abs(currentHours - syncedHours)
        val suffix = if (currentHours > syncedHours) {
            context.getString(R.string.timezone_notification_text_forward_suffix)
        } else {
            context.getString(R.string.timezone_notification_text_back_suffix)
        }

        return String.format(text, diff, suffix)
    }

    /**
     * True only on a month-day in DST_CHANGE_DAYS and strictly between 01:59:00 and 04:00:00.
     * Example: 3 November at 02:30 matches, but at exactly 04:00:00 it does not.
     */
    private fun isDstTime(): Boolean {
        val time = LocalTime.now()
        val isDstMonth = DST_CHANGE_MONTHS.contains(YearMonth.now().month)
        // Rebuilds today's month and day so it can be looked up in DST_CHANGE_DAYS.
        val isDstDay = DST_CHANGE_DAYS.contains(MonthDay.of(YearMonth.now().month,
                MonthDay.now().dayOfMonth))
        val isDstHour = time.isAfter(LocalTime.parse("01:59:00")) &&
                time.isBefore(LocalTime.parse("04:00:00"))

        return isDstMonth && isDstDay && isDstHour
    }

    /**
     * Integer division truncates toward zero, so half-hour offsets lose the fraction. Example:
     * 19800 seconds gives 5, and -12600 gives -3.
     */
    private fun getOffsetFromUtcInHours(): Int {
        val curZone = ZoneId.systemDefault()
        val rules = curZone.rules
        val curInstant = Instant.now()
        val zoneOffset = rules.getOffset(curInstant)
        return zoneOffset.totalSeconds / 60 / 60
    }

    companion object {
        /**
         * These are the fixed dates that isDstTime checks; MonthDay has no year, so the same dates
         * match in every year.
         */
        val DST_CHANGE_MONTHS: Set<Month> = setOf(Month.MARCH, Month.NOVEMBER)
        val DST_CHANGE_DAYS: Set<MonthDay> = setOf(MonthDay.of(Month.MARCH.value, 10), MonthDay.of(Month.NOVEMBER.value, 3))
    }

}
