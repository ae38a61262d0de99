/*
 * Converts between JSON objects and UserDataDto through Moshi, reading the single required key
 * "watches" as a list of UserSyncDto. The list adapter is built from a parameterized
 * List<UserSyncDto> type, so Moshi converts each element with whatever adapter it holds for
 * UserSyncDto. Unknown keys are skipped. A null or missing list throws, and toJson writes the list
 * back under the same key.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("watches")

    /**
     * Moshi resolves the element adapter from the same instance this adapter was built with.
     */
    private val listOfUserSyncDtoAdapter: JsonAdapter<List<UserSyncDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserSyncDto::class.java),
            emptySet(), "watches")

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("UserDataDto").append(')') }

    public override fun fromJson(reader: JsonReader): UserDataDto {
        var watches: List<UserSyncDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only a null list is rejected here. An empty array is accepted and becomes an
                // empty list.
                0 -> watches = listOfUserSyncDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watches", "watches", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserDataDto(
            watches = watches ?: throw Util.missingProperty("watches", "watches", reader)
        )
    }

    /**
     * A null argument throws, so callers needing nullable output must wrap this adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: UserDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("watches")
        listOfUserSyncDtoAdapter.toJson(writer, value_.watches)
        writer.endObject()
    }
}
