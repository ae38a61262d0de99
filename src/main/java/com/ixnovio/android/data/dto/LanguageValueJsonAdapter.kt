/*
 * Converts LanguageValue to and from a two-key JSON object, language and value, both required
 * strings. A single string adapter decodes and encodes both fields. Unknown keys are skipped, and
 * any null or missing key throws JsonDataException.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LanguageValueJsonAdapter(
    moshi: Moshi,
): JsonAdapter<LanguageValue>() {
    /**
     * Index 0 is language and 1 is value, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "language")

    /**
     * 35 = 21 + 13 + 1, the exact length of the resulting text.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("LanguageValue").append(')') }

    public override fun fromJson(reader: JsonReader): LanguageValue {
        var language: String? = null
        // Errors for this field report the property as value__ and the JSON key as value.
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> language = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("language", "language", reader)
                1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"language":"en"} the loop ends with value_ null, so construction throws
        // missingProperty for value.
        return LanguageValue(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LanguageValue?): Unit {
        // A null LanguageValue can only be written through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        this.stringAdapter.toJson(writer, value_.language)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
