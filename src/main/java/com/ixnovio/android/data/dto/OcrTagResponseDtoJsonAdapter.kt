/*
 * Converts between JSON objects and OcrTagResponseDto using Moshi's streaming reader and writer.
 * fromJson fills one local per field by the index selectName returns. It requires modelNumber,
 * caliber and caseNumber to be present and non-null, while the six nullable fields accept either
 * absence or null. Only serialNumber has a default; bit 0 of mask0 tracks it and decides between
 * the direct constructor and a cached reflective one. toJson writes all ten keys in a fixed order.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("REDUNDANT_VISIBILITY_MODIFIER", "DEPRECATION_ERROR", "unused")
public class OcrTagResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OcrTagResponseDto>() {
    /**
     * Each name's position is its branch index in fromJson, so this order must match the when
     * cases 0 to 9.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("serialNumber", "modelNumber", "caliber", "caseNumber",
            "similarity", "familyName", "caseColor", "frontImageUrl", "navUpcCode", "productType")

    /**
     * Shared by serialNumber, modelNumber, caliber and caseNumber; each caller turns a null result
     * into an exception.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "serialNumber")

    /**
     * Shared by the six optional fields, where a JSON null simply becomes a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "similarity")

    /**
     * Cached synthetic constructor, looked up on the first payload that lacks serialNumber.
     */
    @Volatile
    private var constructorRef: Constructor<OcrTagResponseDto>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("OcrTagResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): OcrTagResponseDto {
        var serialNumber: String? = null
        var modelNumber: String? = null
        var caliber: String? = null
        var caseNumber: String? = null
        var similarity: String? = null
        var familyName: String? = null
        var caseColor: String? = null
        var frontImageUrl: String? = null
        var navUpcCode: String? = null
        var productType: String? = null
        // All bits start set; clearing bit 0 marks serialNumber as supplied, and no other bit
        // changes because no other field has a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serialNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // For a required field, an explicit null throws unexpectedNull here, while a
                // missing key is detected only after the loop, by missingProperty.
                1 -> modelNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("modelNumber", "modelNumber", reader)
                2 -> caliber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("caliber", "caliber", reader)
                3 -> caseNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("caseNumber", "caseNumber", reader)
                // A missing key and a JSON null both leave the value null, since these fields have
                // no default that would tell the two cases apart.
                4 -> similarity = nullableStringAdapter.fromJson(reader)
                5 -> familyName = nullableStringAdapter.fromJson(reader)
                6 -> caseColor = nullableStringAdapter.fromJson(reader)
                7 -> frontImageUrl = nullableStringAdapter.fromJson(reader)
                8 -> navUpcCode = nullableStringAdapter.fromJson(reader)
                9 -> productType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the payload do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload containing serialNumber and the three required fields clears bit 0,
        // so mask0 equals 0xfffffffe here. serialNumber!! cannot fail, because bit 0 is cleared
        // only after a non-null read.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OcrTagResponseDto(
                   serialNumber = serialNumber!!, 
                   modelNumber = modelNumber ?: throw
                            Util.missingProperty("modelNumber", "modelNumber", reader),
                   caliber = caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
                   caseNumber = caseNumber ?: throw Util.missingProperty("caseNumber", "caseNumber",
                            reader),
                   similarity = similarity, 
                   familyName = familyName, 
                   caseColor = caseColor, 
                   frontImageUrl = frontImageUrl, 
                   navUpcCode = navUpcCode, 
                   productType = productType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OcrTagResponseDto> = this.constructorRef ?:
                    OcrTagResponseDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the ten values in declaration order, then mask0 with bit 0 still set so the
            // constructor substitutes "None" for the null serialNumber. The final null fills the
            // marker parameter, which is the last type in the lookup above.
            return localConstructor.newInstance(
            serialNumber,
            modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber", reader),
            caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
            caseNumber ?: throw Util.missingProperty("caseNumber", "caseNumber", reader),
            similarity,
            familyName,
            caseColor,
            frontImageUrl,
            navUpcCode,
            productType,
            mask0,
            null
            )
        }
    }

    /**
     * A null value throws rather than being written; otherwise every key is written in declaration
     * order, and the nullable fields go through nullableStringAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: OcrTagResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("modelNumber")
        stringAdapter.toJson(writer, value_.modelNumber)
        writer.name("caliber")
        stringAdapter.toJson(writer, value_.caliber)
        writer.name("caseNumber")
        stringAdapter.toJson(writer, value_.caseNumber)
        writer.name("similarity")
        nullableStringAdapter.toJson(writer, value_.similarity)
        writer.name("familyName")
        nullableStringAdapter.toJson(writer, value_.familyName)
        writer.name("caseColor")
        nullableStringAdapter.toJson(writer, value_.caseColor)
        writer.name("frontImageUrl")
        nullableStringAdapter.toJson(writer, value_.frontImageUrl)
        writer.name("navUpcCode")
        nullableStringAdapter.toJson(writer, value_.navUpcCode)
        writer.name("productType")
        nullableStringAdapter.toJson(writer, value_.productType)
        writer.endObject()
    }
}
