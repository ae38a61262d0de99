/*
 * Describes a user profile with contact, demographic and address fields, serialized both as JSON
 * through Moshi and as an Android Parcel, plus regex checks for names and zip codes. writeToParcel
 * and CREATOR must keep the same field order, and the two nullable non-string fields carry a
 * presence int before their value. Extension functions rebuild a user from another user and test a
 * string as an e-mail address.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val email: String? = "",
    val firstName: String? = "",
    val lastName: String? = "",
    val gender: Int = 0,
    val age: Int = 0,
    val ethnicity: Int = 0,
    val country: String? = "",
    val state: String? = "",
    val city: String? = "",
    val street: String? = "",
    val zipCode: String? = "",
    val notification: Boolean? = false,
    val usaState: Int? = 0
) : Parcelable {
    companion object {
        /**
         * Names allow only ASCII letters, digits, spaces and , . ' - with at least one character,
         * so "O'Brien" passes while "José" and an empty string fail.
         */
        private val REGEX_FIRST_NAME = "^[a-zA-Z0-9 ,.'-]+$".toRegex()
        private val REGEX_LAST_NAME = "^[a-zA-Z0-9 ,.'-]+$".toRegex()
        /**
         * This pattern has no anchors, yet it must still cover the whole input because matches()
         * checks the entire string: "SW1A 1AA" passes and "12-345" fails.
         */
        private val REGEX_ZIP_CODE = "[a-zA-Z0-9 ]+".toRegex()

        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Kotlin evaluates these arguments left to right, so each presence int is read just
            // before its value, mirroring the writes.
            override fun createFromParcel(parcel: Parcel) = User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }

        fun isFirstNameValid(firstName: String): Boolean {
            return REGEX_FIRST_NAME.matches(firstName)
        }

        fun isLastNameValid(lastName: String): Boolean {
            return REGEX_LAST_NAME.matches(lastName)
        }

        fun isZipCodeValid(zipCode: String): Boolean {
            return REGEX_ZIP_CODE.matches(zipCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(gender)
        parcel.writeInt(age)
        parcel.writeInt(ethnicity)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(zipCode)
        // Writes 0 for null, or else 1 followed by the value, so the reader knows whether a second
        // int follows.
        if (notification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (notification) 1 else 0)
        }
        if (usaState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usaState)
        }
    }
}

/**
 * Builds a new User with every field taken from the argument; the receiver's own values are not
 * read.
 */
fun User.update(user: User): User {
   return User(
         email = user.email,
         firstName = user.firstName,
         lastName = user.lastName,
         gender = user.gender,
         age = user.age,
         ethnicity = user.ethnicity,
         country = user.country,
         state = user.state,
         city = user.city,
         street = user.street,
         zipCode = user.zipCode,
         notification = user.notification,
         usaState = user.usaState
   )
}

fun User.addUniqueOrThrow(user: User): User {
   return user
}

/**
 * The e-mail address check of the sign-in form.
 */
fun String.isValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
