/*
 * Converts UserSyncDto to and from a JSON object with the keys "watch" and "warranty". Each value
 * is handed to an adapter taken from the Moshi instance. When reading, "watch" is required, while
 * "warranty" may be null or absent.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserSyncDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserSyncDto>() {
  /**
   * The index of each name here is the number its branch in fromJson uses: 0 is watch and 1 is
   * warranty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("watch", "warranty")

  private val watchModelDtoAdapter: JsonAdapter<WatchModelDto> =
      moshi.adapter(WatchModelDto::class.java, emptySet(), "watch")

  private val baseWarrantyDtoAdapter: JsonAdapter<BaseWarrantyDto?> =
      moshi.adapter(BaseWarrantyDto::class.java, emptySet(), "warranty")

  /**
   * The capacity of 33 is the exact length of the text built: 21 for the prefix, 11 for the name
   * and 1 for the bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserSyncDto").append(')') }

  public override fun fromJson(reader: JsonReader): UserSyncDto {
    var watch: WatchModelDto? = null
    var warranty: BaseWarrantyDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for watch throws at once rather than leaving the local null.
        0 -> watch = watchModelDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watch",
            "watch", reader)
        1 -> warranty = baseWarrantyDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A watch key that never appeared throws here. If a key repeats, the last value read wins.
    return UserSyncDto(
        watch = watch ?: throw Util.missingProperty("watch", "watch", reader),
        warranty = warranty
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserSyncDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("watch")
    watchModelDtoAdapter.toJson(writer, value_.watch)
    writer.name("warranty")
    // The warranty key is written even when the value is null.
    baseWarrantyDtoAdapter.toJson(writer, value_.warranty)
    writer.endObject()
  }
}
