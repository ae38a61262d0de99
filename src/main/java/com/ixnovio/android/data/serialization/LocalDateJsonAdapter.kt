/*
 * Moshi adapter that writes a LocalDate as its toString text and reads it back with the ISO
 * local-date format; a null value is written as JSON null.
 */
package com.ixnovio.android.data.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value != null) {
            writer.value(value.toString())
        } else {
            writer.nullValue()
        }
    }

    /**
     * The literal string "null" yields null instead of a parse error.
     */
    override fun fromJson(reader: JsonReader): LocalDate? =
            reader.nextString().takeUnless { it == "null" }?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
}
