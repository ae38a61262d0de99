/*
 * Converts OcrWatchModel to and from a JSON object through Moshi. fromJson accepts keys in any
 * order. It matches each key by its index in options and keeps the values in locals until
 * endObject, then builds the model. toJson writes all nine keys in a fixed order. Both String
 * adapters are looked up once, when the adapter is constructed.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OcrWatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<OcrWatchModel>() {
    /**
     * The order of keys here sets the indices that selectName returns, so the when branches in
     * fromJson must follow it; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "modelNumber", "caliber", "caseNumber", "similarity", "familyName", "caseColor",
        "frontImageUrl", "navUpcCode", "productType"
    )
    /**
     * Serves the four required fields; the final argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "modelNumber")
    /**
     * Serves the five optional fields, whose JSON nulls are kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "familyName")

    override fun toString(): String = "GeneratedJsonAdapter(OcrWatchModel)"

    override fun fromJson(reader: JsonReader): OcrWatchModel {
        reader.beginObject()
        var modelNumber: String? = null
        var caliber: String? = null
        var caseNumber: String? = null
        var similarity: String? = null
        var familyName: String? = null
        var caseColor: String? = null
        var frontImageUrl: String? = null
        var navUpcCode: String? = null
        var productType: String? = null
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here at once, naming that field.
                0 -> modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber", "modelNumber", reader)
                1 -> caliber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caliber", "caliber", reader)
                2 -> caseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caseNumber", "caseNumber", reader)
                3 -> similarity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarity", "similarity", reader)
                4 -> familyName = nullableStringAdapter.fromJson(reader)
                5 -> caseColor = nullableStringAdapter.fromJson(reader)
                6 -> frontImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> navUpcCode = nullableStringAdapter.fromJson(reader)
                8 -> productType = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: an object with only modelNumber, caliber and caseNumber passes the loop but
        // throws here for similarity; optional keys left out become null.
        return OcrWatchModel(
            modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber", reader),
            caliber = caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
            caseNumber = caseNumber ?: throw Util.missingProperty("caseNumber", "caseNumber", reader),
            similarity = similarity ?: throw Util.missingProperty("similarity", "similarity", reader),
            familyName = familyName,
            caseColor = caseColor,
            frontImageUrl = frontImageUrl,
            navUpcCode = navUpcCode,
            productType = productType,
        )
    }

    /**
     * A null model throws rather than being written as JSON null; callers must wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OcrWatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("modelNumber"); stringAdapter.toJson(writer, value.modelNumber)
        writer.name("caliber"); stringAdapter.toJson(writer, value.caliber)
        writer.name("caseNumber"); stringAdapter.toJson(writer, value.caseNumber)
        writer.name("similarity"); stringAdapter.toJson(writer, value.similarity)
        // Whether a null optional field appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("familyName"); nullableStringAdapter.toJson(writer, value.familyName)
        writer.name("caseColor"); nullableStringAdapter.toJson(writer, value.caseColor)
        writer.name("frontImageUrl"); nullableStringAdapter.toJson(writer, value.frontImageUrl)
        writer.name("navUpcCode"); nullableStringAdapter.toJson(writer, value.navUpcCode)
        writer.name("productType"); nullableStringAdapter.toJson(writer, value.productType)
        writer.endObject()
    }
}
