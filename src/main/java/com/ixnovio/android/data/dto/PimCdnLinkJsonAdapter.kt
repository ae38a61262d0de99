/*
 * Reads and writes PimCdnLink as a two-key JSON object through one shared String adapter. fromJson
 * collects both keys in any order into locals and builds the object after endObject. toJson always
 * emits language before cdnLink.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PimCdnLinkJsonAdapter(moshi: Moshi) : JsonAdapter<PimCdnLink>() {
    /**
     * selectName returns 0 for language and 1 for cdnLink, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "cdnLink")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String = "GeneratedJsonAdapter(PimCdnLink)"

    override fun fromJson(reader: JsonReader): PimCdnLink {
        reader.beginObject()
        var language: String? = null
        var cdnLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once; unknown keys (-1) are skipped
                // together with their values.
                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                1 -> cdnLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnLink", "cdnLink", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"language":"en"} gets through the loop but fails here because cdnLink was
        // never read.
        return PimCdnLink(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            cdnLink = cdnLink ?: throw Util.missingProperty("cdnLink", "cdnLink", reader),
        )
    }

    /**
     * A null input is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PimCdnLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language"); stringAdapter.toJson(writer, value.language)
        writer.name("cdnLink"); stringAdapter.toJson(writer, value.cdnLink)
        writer.endObject()
    }
}
