/*
 * Converts Retailers to and from a JSON object with the single key "retailers", handing the list
 * itself to a Moshi List<String> adapter. While reading, a bit mask records whether the key
 * appeared. A missing key falls back to the class's default list through a reflective constructor,
 * which is cached after its first lookup.
 */
package com.ixnovio.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class RetailersJsonAdapter(moshi: Moshi) : JsonAdapter<Retailers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("retailers")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "retailers")

    @Volatile
    private var constructorRef: Constructor<Retailers>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Retailers").append(')')
    }

    override fun fromJson(reader: JsonReader): Retailers {
        var retailers: List<String>? = null
        // All bits start set, and clearing bit 0 marks retailers as present, so after the key is
        // read the mask equals 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails with an exception naming the field instead of
                    // falling back to the default.
                    retailers = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retailers", "retailers",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return Retailers(
                retailers!!
            )
        }
        // When the key is absent, the default-arguments constructor receives null and a mask with
        // bit 0 still set, so Kotlin fills in the empty list.
        val localConstructor = this.constructorRef ?:
        Retailers::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return localConstructor.newInstance(
            retailers,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Retailers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retailers")
        listOfStringAdapter.toJson(writer, value_.retailers)
        writer.endObject()
    }
}
