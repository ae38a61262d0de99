/*
 * Converts between JSON objects and OcrResponseDto using Moshi's streaming reader and writer.
 * fromJson reads each field by the index selectName returns and records in mask0 whether
 * serialNumber was seen. It then calls either the plain constructor or a cached reflective
 * constructor that fills in the default. toJson writes both fields in a fixed order through the
 * same delegate adapters.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("REDUNDANT_VISIBILITY_MODIFIER", "DEPRECATION_ERROR", "unused")
public class OcrResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OcrResponseDto>() {
    /**
     * selectName returns the position of the matched name, so 0 means serialNumber and 1 means
     * watchModels; reordering these strings changes which when branch runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "watchModels")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "serialNumber")

    private val listOfOcrWatchModelAdapter: JsonAdapter<List<OcrWatchModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OcrWatchModel::class.java), emptySet(), "watchModels")

    @Volatile
    private var constructorRef: Constructor<OcrResponseDto>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("OcrResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): OcrResponseDto {
        var serialNumber: String? = null
        var watchModels: List<OcrWatchModel>? = null
        // Every bit starts set; clearing bit 0 records that serialNumber was read, so its default
        // must not be applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to "None"; only an
                    // absent key gets the default.
                    serialNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    watchModels = listOfOcrWatchModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("watchModels", "watchModels", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"serialNumber":"A1","watchModels":[]} leaves mask0 at 0xfffffffe and takes
        // this branch, while {"watchModels":[]} leaves mask0 at -1 and takes the reflective
        // branch, where the still-set bit 0 makes the constructor use "None".
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OcrResponseDto(
                   serialNumber = serialNumber!!, 
                   watchModels = watchModels ?: throw Util.missingProperty("watchModels", "watchModels", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OcrResponseDto> = this.constructorRef ?:
                    OcrResponseDto::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the two fields, then the mask, then null for the marker parameter;
            // watchModels is still required on this path.
            return localConstructor.newInstance(
            serialNumber,
            watchModels ?: throw Util.missingProperty("watchModels", "watchModels", reader),
            mask0,
            null
            )
        }
    }

    /**
     * A null value throws; otherwise both keys are written, including a serialNumber that came
     * from the default.
     */
    override fun toJson(writer: JsonWriter, value_: OcrResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("watchModels")
        listOfOcrWatchModelAdapter.toJson(writer, value_.watchModels)
        writer.endObject()
    }
}
