package com.ixnovio.android.model

import com.ixnovio.android.model.exceptions.ExistingWatchException
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class Watch(
    val serialNumber: SerialNumber,
    val watchModel: WatchModel,
    val registrationDate: LocalDate? = null,
    val purchaseDate: LocalDate? = null,
    val purchaseReceipts: List<Receipt> = emptyList(),
    val synced: Synced = false,
    val country: CountryCode? = null
)

/**
 * Throws ExistingWatchException when an incoming watch shares a serial number with the receiver.
 * Only the copy is modified, so the receiver stays unchanged either way.
 */
fun List<Watch>.addUniqueOrThrow(watches: List<Watch>) : List<Watch> =
    toMutableList().also {
        watches.forEach { watch ->
            firstOrNull { it.serialNumber == watch.serialNumber }
                ?.also {
                    throw ExistingWatchException
                }
            it.add(watch)
        }
    }

fun List<Watch>.addOrReplace(watches: List<Watch>) : List<Watch> =
    toMutableList().also {
        watches.forEach { watch ->
            val indexOfWatch = indexOfFirst { it.serialNumber == watch.serialNumber }
            if (indexOfWatch != -1) {
                it[indexOfWatch] = watch
            } else {
                it.add(watch)
            }
        }
    }


/**
 * Returns the receiver itself when no serial number matches; a copy is made only on change.
 */
fun List<Watch>.replace(watch: Watch) : List<Watch> {
    val indexOfWatch = indexOfFirst { it.serialNumber == watch.serialNumber }
    if (indexOfWatch != -1) {
        return toMutableList()
            .also {
                it[indexOfWatch] = watch
            }
    }
    return this
}

/**
 * Ignores the receiver's contents.
 */
fun List<Watch>.delete() = emptyList<Watch>()
