/*
 * Converts between JSON objects and UserCredentials through Moshi, with two required keys, "email"
 * and "newsletter". fromJson walks the object once, sends each known key to the String or Boolean
 * adapter taken from the same Moshi instance, and skips other keys. Both values must be present
 * and non-null. toJson always writes both keys in the same order.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentials>() {
    /**
     * Positions matter: "email" is 0 and "newsletter" is 1, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "newsletter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "newsletter")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UserCredentials").append(')') }

    public override fun fromJson(reader: JsonReader): UserCredentials {
        var email: String? = null
        var newsletter: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right away, naming the key, rather than being
                // treated as absent.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> newsletter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletter", "newsletter", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email is checked before newsletter, so an object with neither key reports email as
        // missing. For example, {"other":1} fails on email.
        return UserCredentials(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            newsletter = newsletter ?: throw Util.missingProperty("newsletter", "newsletter", reader)
        )
    }

    /**
     * A null argument throws, and no partial object is written.
     */
    public override fun toJson(writer: JsonWriter, value_: UserCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, value_.newsletter)
        writer.endObject()
    }
}
