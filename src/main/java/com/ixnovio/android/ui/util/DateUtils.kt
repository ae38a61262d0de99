/*
 * Converts epoch milliseconds to a calendar date in the device's default zone, so the result
 * depends on that zone.
 */
package com.ixnovio.android.ui.util

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

fun localDateFromEpochMillis(epochMillis: Long): LocalDate {
    return LocalDate.from(
        Instant.ofEpochMilli(epochMillis)
            .atZone(ZoneId.systemDefault())
    )
}
