/*
 * Wraps a list of retailer names that defaults to empty. Moshi generates a JSON adapter for it,
 * and the Parcelable methods write and read the list as one string list.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Retailers(
    val retailers: List<String> = listOf()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Retailers> {
            override fun createFromParcel(parcel: Parcel) = Retailers(
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<Retailers?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(retailers)
    }
}
