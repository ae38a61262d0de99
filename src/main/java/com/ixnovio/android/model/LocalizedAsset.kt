/*
 * Pairs a language code with a uri and implements Parcelable by hand, writing and reading both
 * strings in the same order.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable

data class LocalizedAsset(
    val language: String,
    val uri: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalizedAsset> {
            // The !! holds because writeToParcel writes two non-null strings. The read order must
            // match the write order: language, then uri.
            override fun createFromParcel(parcel: Parcel) =
                LocalizedAsset(
                    language = parcel.readString()!!,
                    uri = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<LocalizedAsset?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }
}
