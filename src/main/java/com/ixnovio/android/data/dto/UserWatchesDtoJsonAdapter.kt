/*
 * Reads and writes UserWatchesDto as a JSON object whose only recognised key is watches. Each list
 * element is handed to the UserWatch adapter that Moshi resolves for List<UserWatch>.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserWatchesDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserWatchesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("watches")

  /**
   * Asking Moshi for the parameterized List type gets a list adapter that uses the element adapter
   * for each entry.
   */
  private val listOfUserWatchAdapter: JsonAdapter<List<UserWatch>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserWatch::class.java), emptySet(),
      "watches")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("UserWatchesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): UserWatchesDto {
    var watches: List<UserWatch>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than watches is skipped along with its whole value, so extra fields in the
      // payload are tolerated.
      when (reader.selectName(options)) {
        0 -> {
          watches = listOfUserWatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watches",
              "watches", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array yields an empty list, while a missing watches key throws
    // missingProperty.
    return UserWatchesDto(
        watches = watches ?: throw Util.missingProperty("watches", "watches", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserWatchesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("watches")
    listOfUserWatchAdapter.toJson(writer, value_.watches)
    writer.endObject()
  }
}
