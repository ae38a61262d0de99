/*
 * Holds a receipt number, an optional local file and an optional remote uri. Through @JsonClass,
 * Moshi serializes it with ReceiptJsonAdapter, and it implements Parcelable by hand.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.File

@JsonClass(generateAdapter = true)
data class Receipt(
        val number: Int,
        val localPath: File?,
        val remoteUri: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Receipt> {
            // Reads fields in the order they were written: the int, then the File as a
            // Serializable, then the nullable string. Changing only one side misreads every field
            // after the change.
            override fun createFromParcel(parcel: Parcel) =
                Receipt(
                    number = parcel.readInt(),
                    localPath = parcel.readSerializable() as File?,
                    remoteUri = parcel.readString()
                )

            override fun newArray(size: Int): Array<Receipt?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        // File is Serializable, so it is written through Java serialization rather than as a path
        // string.
        parcel.writeSerializable(localPath)
        parcel.writeString(remoteUri)
    }

    override fun describeContents(): Int {
        return 0
    }

}
