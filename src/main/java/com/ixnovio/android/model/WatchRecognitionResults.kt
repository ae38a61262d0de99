/*
 * Pairs a serial number with the list of recognized watch models for passing between Android
 * components. It parcels the string first, then a count, then each model's own parcel form, and
 * createFromParcel reads them back in that same order.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable

data class WatchRecognitionResults(
    val serialNumber: String,
    val watchModels: List<RecognizedWatchModel>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeInt(watchModels.size)
        watchModels.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<WatchRecognitionResults> {
        /**
         * The serial number is asserted non-null with !!, so a null string throws. The count read
         * next decides how many models are rebuilt.
         */
        override fun createFromParcel(parcel: Parcel) = WatchRecognitionResults(
            serialNumber = parcel.readString()!!,
            watchModels = List(parcel.readInt()) { RecognizedWatchModel.CREATOR.createFromParcel(parcel) }
        )
        override fun newArray(size: Int) = arrayOfNulls<WatchRecognitionResults>(size)
    }
}
