/*
 * Posts a notification about a daylight-saving clock change when the system runs this job at the
 * right moment. onStartJob goes on only if today's month and day appear in
 * TimeZoneNotificationReceiver's DST change lists and the local time falls strictly inside
 * 01:59–04:00. computeDstNotification chooses the forward or back wording from the default zone's
 * current daylight-saving amount. Every path finishes the job synchronously by returning false.
 */
package com.ixnovio.android.data

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixnovio.android.R
import com.ixnovio.android.data.receiver.TimeZoneNotificationReceiver
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.MonthDay
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import timber.log.Timber

class DstJobService : JobService() {

    /**
     * Returning true asks the scheduler to run the job again if it is stopped before finishing.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        Timber.d("DST job stopped")
        return true
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Timber.d("DST job started")

        if (!TimeZoneNotificationReceiver.DST_CHANGE_MONTHS.contains(YearMonth.now().month)) {
            // Not a DST change month: abort
            return false
        }

        // Builds a MonthDay from today's month and day so it can be compared with the entries of
        // DST_CHANGE_DAYS.
        if (!TimeZoneNotificationReceiver.DST_CHANGE_DAYS.contains(MonthDay.of(YearMonth.now().month, MonthDay.now().dayOfMonth))) {
            // Wrong day of month: abort
            return false
        }

        val currentTime = LocalTime.now()

        // Allowed time window for the change
        val earliest = LocalTime.parse("01:59:00")
        val latest = LocalTime.parse("04:00:00")

        // Both bounds are exclusive. For example, 01:59:00 fails, 01:59:30 passes and 04:00:00
        // fails.
        if (!(currentTime.isAfter(earliest) && currentTime.isBefore(latest))) {
            // Outside of scheduled hours: abort
            return false
        }

        // OK. Show notification

        with(NotificationManagerCompat.from(this))
        {
            // Build the notification
            val builder = NotificationCompat.Builder(this@DstJobService, getString(R.string.notification_channel_name))
                    .setSmallIcon(R.drawable.ic_timezone_notification)
                    .setContentTitle(getString(R.string.dst_notification_title))
                    .setContentText(computeDstNotification(this@DstJobService))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // The fixed id 43 means a later run replaces this notification instead of adding
            // another.
            notify(43, builder.build())
        }

        // The notification is posted already, so no work is left either.
        return false
    }

    private fun computeDstNotification(context: Context): String {
        val tz = ZoneId.systemDefault()
        // Zero hours means standard time is in force now, so the clocks have gone back. A zone
        // currently one hour ahead for DST gives 1 and selects the forward suffix, while a zone
        // without DST always gives 0.
        val isBack = tz.rules.getDaylightSavings(Instant.now()).toHours() == 0L
        // The template receives 1 as its number, followed by the chosen suffix.
        return String.format(context.getString(R.string.dst_notification_text_template), 1, if (isBack)
            context.getString(R.string.dst_notification_text_back_suffix)
        else
            context.getString(R.string.dst_notification_text_forward_suffix))
    }

}
