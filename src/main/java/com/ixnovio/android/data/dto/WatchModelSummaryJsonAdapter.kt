/*
 * Reads and writes WatchModelSummary with Moshi as a JSON object holding a single required id
 * string, skipping any other keys when reading.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "RedundantVisibilityModifier")
class WatchModelSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<WatchModelSummary>() {

  /**
   * Holds only id, so selectName returns 0 for it and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): WatchModelSummary {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws at once; a missing id throws only after the object ends, at
        // the construction below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchModelSummary(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Always writes the id key, and refuses a null summary.
   */
  public override fun toJson(writer: JsonWriter, value_: WatchModelSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the length of the built text.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WatchModelSummary").append(')')
    }
}
