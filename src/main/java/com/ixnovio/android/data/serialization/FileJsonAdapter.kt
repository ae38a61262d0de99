/*
 * Moshi adapter that stores a File as its path string and rebuilds it with File(path); a null File
 * is written as JSON null.
 */
package com.ixnovio.android.data.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.io.File

class FileJsonAdapter : JsonAdapter<File>() {

    override fun toJson(writer: JsonWriter, value: File?) {
        if (value != null) {
            writer.value(value.toString())
        } else {
            writer.nullValue()
        }
    }

    override fun fromJson(reader: JsonReader): File {
        return File(reader.nextString())
    }
}
