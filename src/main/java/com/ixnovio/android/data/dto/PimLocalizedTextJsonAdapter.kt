/*
 * Reads and writes PimLocalizedText as a JSON object with the keys language and value, using one
 * String adapter for both. Parsing accepts keys in any order and skips unknown ones, and checks
 * for the required keys only after endObject. Writing emits language, then value.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PimLocalizedTextJsonAdapter(moshi: Moshi) : JsonAdapter<PimLocalizedText>() {
    /**
     * Index 0 is language and index 1 is value, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String = "GeneratedJsonAdapter(PimLocalizedText)"

    override fun fromJson(reader: JsonReader): PimLocalizedText {
        reader.beginObject()
        var language: String? = null
        var valueStr: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                // Errors here report the property as value__ and the JSON key as value, so both
                // names appear in the message.
                1 -> valueStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"value":"Hi","language":"de"} yields language de and value Hi; leaving out
        // either key throws missingProperty.
        return PimLocalizedText(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            value = valueStr ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PimLocalizedText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language"); stringAdapter.toJson(writer, value.language)
        writer.name("value"); stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
