/*
 * Holds a product's warranty details and lets Android pass them between components as a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the seven fields in the same order and
 * with matching write and read calls, because a Parcel is read back by position alone.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import java.io.File

data class Warranty(val serialNumber: String, val modelNumber: String, val purchaseDate: LocalDate,
                    val retailer: String, val receiptFile1: File?, val receiptFile2: File?,
                    val receiptFile3: File?) : Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(serialNumber)
      parcel.writeString(modelNumber)
      // LocalDate and File go through Java serialization. A null receipt file is written as null
      // and read back as null through the File? cast.
      parcel.writeSerializable(purchaseDate)
      parcel.writeString(retailer)
      parcel.writeSerializable(receiptFile1)
      parcel.writeSerializable(receiptFile2)
      parcel.writeSerializable(receiptFile3)
   }

   override fun describeContents(): Int {
      return 0
   }

   class Creator : Parcelable.Creator<Warranty> {
      override fun createFromParcel(parcel: Parcel): Warranty {
         return Warranty(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readSerializable() as LocalDate,
               parcel.readString()!!,
               parcel.readSerializable() as File?,
               parcel.readSerializable() as File?,
               parcel.readSerializable() as File?)
      }

      override fun newArray(size: Int): Array<Warranty?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Warranty> = Creator()
   }
}
