/*
 * Reads and writes CitizenConfig as a JSON object of three strings, all required and non-null.
 * fromJson fills nullable locals as keys arrive in any order and skips unknown keys. It builds the
 * object only after endObject, so an absent key is detected once the whole object is read. One
 * string adapter, fetched at construction, serves all three fields in both directions.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CitizenConfigJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CitizenConfig>() {
    /**
     * The order fixes branch numbers 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "resource",
            "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "slug")

    /**
     * 35 = 21 for the prefix + 13 for CitizenConfig + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CitizenConfig").append(')') }

    public override fun fromJson(reader: JsonReader): CitizenConfig {
        var slug: String? = null
        var resource: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // JSON null for any of the three keys throws JsonDataException immediately, naming
                // that key.
                0 -> slug = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("slug", "slug", reader)
                1 -> resource = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resource", "resource", reader)
                2 -> description = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order slug, resource, description, so the first absent key in that
        // order is the one reported.
        return CitizenConfig(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            resource = resource ?: throw Util.missingProperty("resource", "resource", reader),
            description = description ?: throw Util.missingProperty("description",
                    "description", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CitizenConfig?): Unit {
        // Null values must go through a nullSafe() wrapper, which handles them before this method
        // runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        this.stringAdapter.toJson(writer, value_.slug)
        writer.name("resource")
        this.stringAdapter.toJson(writer, value_.resource)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
