/*
 * Converts between JSON objects and SettingNotification through Moshi, with one required boolean
 * under the key "notification". fromJson matches each key against a prebuilt Options table and
 * hands the value to a Boolean adapter taken from the same Moshi instance. Unknown keys are
 * skipped, while a null or absent value makes it throw. toJson writes the single field back.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingNotification>() {
    /**
     * Index 0 in this table is the "notification" key, and fromJson's when branch relies on that
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "notification")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SettingNotification").append(')') }

    public override fun fromJson(reader: JsonReader): SettingNotification {
        var notification: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, each read overwrites the last, so the later value
                // wins.
                0 -> notification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notification", "notification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so the whole object has been consumed
        // before it throws.
        return SettingNotification(
            notification = notification ?: throw Util.missingProperty("notification", "notification", reader)
        )
    }

    /**
     * A null value is rejected here, not written, so callers that may pass null must use
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: SettingNotification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        booleanAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }
}
