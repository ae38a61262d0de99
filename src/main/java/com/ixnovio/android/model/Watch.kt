/*
 * Models a registered watch with its warranty dates and receipts, serialized to JSON by a
 * generated Moshi adapter and to a Parcel by hand. Equality compares all fields, while hashing
 * uses only the serial number. The extension functions treat the serial number as a watch's
 * identity. Each one returns a list instead of changing the receiver, and replace hands back the
 * receiver itself when nothing matches.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable
import com.ixnovio.android.model.exceptions.ExistingWatchException
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

typealias Synced = Boolean
typealias CountryCode = String

@JsonClass(generateAdapter = true)
data class Watch(
      val serialNumber: SerialNumber,
      val watchModel: WatchModel,
      val registrationDate: LocalDate? = null,
      val purchaseDate: LocalDate? = null,
      val purchaseReceipts: List<Receipt> = emptyList(),
      val synced: Synced = false,
      val country: CountryCode? = ""
) : Parcelable {

   val expirationDate: LocalDate? get() = purchaseDate?.plus(Constants.WARRANTY_6YEARS)

   /**
    * Returns false when there is no purchase date. Because isBefore is strict, a watch whose
    * expiration date is today is not yet expired; it turns true the next day.
    */
   val isWarrantyExpired: Boolean get() = expirationDate?.isBefore(LocalDate.now()) ?: false

   /**
    * Watches that are equal as data classes always share a serial number, so this hash stays
    * consistent with equals.
    */
   override fun hashCode(): Int = serialNumber.hashCode()

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(serialNumber)
      watchModel.writeToParcel(parcel, flags)
      parcel.writeSerializable(registrationDate)
      parcel.writeSerializable(purchaseDate)
      // Receipts are written as a count followed by each receipt. createFromParcel reads the count
      // and then that many receipts, so both sides must keep this layout and the field order.
      parcel.writeInt(purchaseReceipts.count())
      purchaseReceipts.forEach {
         it.writeToParcel(parcel, flags)
      }
      // Stored as 1 or 0; the reader treats any nonzero value as true.
      parcel.writeInt(if (synced) 1 else 0)
      parcel.writeString(country)
   }

   class Creator : Parcelable.Creator<Watch> {
      override fun createFromParcel(parcel: Parcel): Watch {
         return Watch(
               serialNumber = parcel.readString()!!,
               watchModel = WatchModel.CREATOR.createFromParcel(parcel),
               registrationDate = parcel.readSerializable() as LocalDate?,
               purchaseDate = parcel.readSerializable() as LocalDate?,
               purchaseReceipts = (0 until parcel.readInt()).map { Receipt.CREATOR.createFromParcel(parcel) },
               synced = parcel.readInt() != 0,
               country = parcel.readString()
         )
      }

      override fun newArray(size: Int): Array<Watch?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Watch> = Creator()
   }
}

/**
 * Throws ExistingWatchException at the first incoming watch whose serial number is already in the
 * receiver. The partly filled copy is then dropped, so nothing is added.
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

/**
 * Example: a receiver of [A1, B1] and watches [B2, C1] give [A1, B2, C1], because B2 takes B1's
 * slot and C1 is appended.
 */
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
 * Returns a new list only when a watch with that serial number exists. Otherwise the same receiver
 * instance comes back unchanged.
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
 * Ignores the receiver's contents and always returns an empty list.
 */
fun List<Watch>.delete() = emptyList<Watch>()
