/*
 * Converts VerificationInfo to and from JSON and keeps the Kotlin default for newsletter when that
 * key is absent. A bit mask records which defaulted parameters were read, and it decides between
 * the plain constructor and a defaults-aware constructor found by reflection.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "newsletter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newsletter")

  /**
   * Cached after the first reflective lookup; marked volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<VerificationInfo>? = null

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("VerificationInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): VerificationInfo {
    var uuid: String? = null
    var newsletter: Boolean? = true
    // All bits start set, meaning every defaulted parameter still needs its default; bit 0x02
    // belongs to newsletter.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> {
          // An explicit JSON null is kept as null and is not replaced by the default.
          newsletter = nullableBooleanAdapter.fromJson(reader)
          // Unset the bit in the mask
          _mask0 = _mask0 and 0x02.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0x02 cleared is -3, so this branch means newsletter was present, e.g.
    // {"uuid":"a","newsletter":false}, and the ordinary constructor receives the value that was
    // read.
    return if (_mask0 == -3) {
      @Suppress("UNCHECKED_CAST")
      VerificationInfo(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          newsletter = newsletter
      )
    } else {
      // When newsletter is absent the mask stays -1, and the Kotlin defaults constructor takes the
      // values, the mask and a marker, then fills newsletter with true.
      val localConstructor: Constructor<VerificationInfo> = this.constructorRef ?:
          VerificationInfo::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          newsletter,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerificationInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("newsletter")
    nullableBooleanAdapter.toJson(writer, value_.newsletter)
    writer.endObject()
  }
}
