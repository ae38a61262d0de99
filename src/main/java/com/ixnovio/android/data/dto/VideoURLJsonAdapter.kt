/*
 * Maps VideoURL to and from a JSON object with three required string keys, slug, url and
 * description, through one shared string adapter. Reading accepts any key order and skips unknown
 * keys, while writing emits all three keys in a fixed order.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoURLJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoURL>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "url", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("VideoURL").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoURL {
    var slug: String? = null
    var url: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The options order gives 0 for slug, 1 for url and 2 for description, and a JSON null for
      // any of them throws unexpectedNull straight away.
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, which keeps the reader aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null checks run in parameter order, so a payload missing both url and description
    // reports url first.
    return VideoURL(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoURL?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
