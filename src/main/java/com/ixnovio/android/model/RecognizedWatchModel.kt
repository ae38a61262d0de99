/*
 * Holds one recognized watch's identifiers, family name, optional product type and image URI, plus
 * a mutable selection flag. It flattens all of these into an Android Parcel so instances can be
 * passed between components.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable

data class RecognizedWatchModel(
    val modelNumber: String,
    private val caliber: String,
    private val caseNumber: String,
    val familyName: String,
    val productType: String? = null,
    val frontImageUri: String? = null,
    var isSelected: Boolean = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecognizedWatchModel> {
            // Reads fields in exactly the order writeToParcel writes them. The first four must be
            // non-null strings or the !! throws, and the selection flag comes back true for any
            // non-zero int.
            override fun createFromParcel(parcel: Parcel) = RecognizedWatchModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RecognizedWatchModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelNumber)
        parcel.writeString(caliber)
        parcel.writeString(caseNumber)
        parcel.writeString(familyName)
        parcel.writeString(productType)
        parcel.writeString(frontImageUri)
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
