/*
 * Converts BaseWarrantyDto to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against the options table, decodes its value with one of three
 * delegate adapters fetched once at construction, and keeps results in nullable locals. Only after
 * the object closes does it check the four required fields and build the DTO. toJson writes the
 * same six keys in declaration order through the same delegates, and unknown keys on input are
 * skipped rather than failing the read.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BaseWarrantyDtoJsonAdapter(
    moshi: Moshi,
): JsonAdapter<BaseWarrantyDto>() {
    /**
     * The position of each name here is its branch number in fromJson's when, so reordering or
     * inserting a key must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serial",
            "retailer", "purchaseDate", "registrationDate", "receiptImageLinks",
            "country")

    /**
     * Shared by serial, retailer and purchaseDate, even though it is looked up under the serial
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "serial")

    /**
     * Reused for both registrationDate and country, the only fields where a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "registrationDate")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "receiptImageLinks")

    /**
     * Capacity 37 is the exact length of the text built: 21 for the prefix, 15 for BaseWarrantyDto
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BaseWarrantyDto").append(')') }

    public override fun fromJson(reader: JsonReader): BaseWarrantyDto {
        var serial: String? = null
        var retailer: String? = null
        var purchaseDate: String? = null
        var registrationDate: String? = null
        var receiptImageLinks: List<String>? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a key not in options; if a key
            // appears twice, its last value wins.
            when (reader.selectName(this.options)) {
                // A required field given as JSON null fails here at once with JsonDataException,
                // before the missing-property checks run.
                0 -> serial = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serial", "serial", reader)
                1 -> retailer = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("retailer", "retailer", reader)
                2 -> purchaseDate = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("purchaseDate", "purchaseDate", reader)
                // An explicit null leaves the field null, the same result as an absent key.
                3 -> registrationDate = this.nullableStringAdapter.fromJson(reader)
                4 -> receiptImageLinks = this.listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("receiptImageLinks", "receiptImageLinks", reader)
                5 -> country = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here never appeared in the object; for example,
        // {"serial":"A"} fails on retailer, the first one checked that is missing.
        return BaseWarrantyDto(
            serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
            retailer = retailer ?: throw Util.missingProperty("retailer", "retailer", reader),
            purchaseDate = purchaseDate ?: throw Util.missingProperty("purchaseDate",
                    "purchaseDate", reader),
            registrationDate = registrationDate,
            receiptImageLinks = receiptImageLinks ?: throw
                    Util.missingProperty("receiptImageLinks", "receiptImageLinks", reader),
            country = country
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BaseWarrantyDto?): Unit {
        // Writing a null value is left to a nullSafe() wrapper, which handles null before this
        // adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serial")
        this.stringAdapter.toJson(writer, value_.serial)
        writer.name("retailer")
        this.stringAdapter.toJson(writer, value_.retailer)
        writer.name("purchaseDate")
        this.stringAdapter.toJson(writer, value_.purchaseDate)
        writer.name("registrationDate")
        // With the writer's serializeNulls off, a null registrationDate or country drops its key
        // from the output.
        this.nullableStringAdapter.toJson(writer, value_.registrationDate)
        writer.name("receiptImageLinks")
        this.listOfStringAdapter.toJson(writer, value_.receiptImageLinks)
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
