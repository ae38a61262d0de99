/*
 * Converts UserWatch to and from a JSON object with the string fields serialNumber and
 * modelNumber. Both fields must be present and non-null when reading, and one string adapter taken
 * from the supplied Moshi handles both.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserWatchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserWatch>() {
  /**
   * The index order here sets what selectName returns: 0 for serialNumber, 1 for modelNumber, and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "modelNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialNumber")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("UserWatch").append(')')
  }

  override fun fromJson(reader: JsonReader): UserWatch {
    var serialNumber: String? = null
    var modelNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Fields may arrive in any order, and a repeated key overwrites the earlier value; an
      // explicit JSON null throws at once.
      when (reader.selectName(options)) {
        0 -> {
          serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serialNumber",
              "serialNumber", reader)
        }
        1 -> {
          modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber",
              "modelNumber", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local variable null, so construction throws
    // missingProperty naming that field.
    return UserWatch(
        serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
            reader),
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber",
            reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserWatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields are always written, in the fixed order serialNumber then modelNumber.
    writer.beginObject()
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("modelNumber")
    stringAdapter.toJson(writer, value_.modelNumber)
    writer.endObject()
  }
}
