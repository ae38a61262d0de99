/*
 * Maps GuestCredentials to and from a JSON object holding a single required string, id. Reading
 * skips any other keys and fails if id is null or absent; writing emits only id.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GuestCredentialsJsonAdapter(
    moshi: Moshi,
): JsonAdapter<GuestCredentials>() {
    /**
     * With one option, selectName yields 0 for id and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * 38 = 21 + 16 + 1, the exact length of the resulting text.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GuestCredentials").append(')') }

    public override fun fromJson(reader: JsonReader): GuestCredentials {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated id key overwrites the earlier value, so the last one wins.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {} or {"other":1} reaches here with id still null and throws
        // missingProperty.
        return GuestCredentials(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GuestCredentials?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
