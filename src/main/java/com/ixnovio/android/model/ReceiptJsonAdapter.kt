/*
 * Converts Receipt to and from JSON by delegating each field to an adapter taken from the given
 * Moshi instance. Reading requires number, accepts a missing or null localPath and remoteUri, and
 * skips unknown keys. Writing always emits all three keys, writing null for missing values.
 */
package com.ixnovio.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.File

class ReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Receipt>() {
  /**
   * selectName returns the index in this list (0 for number, 1 for localPath, 2 for remoteUri), or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "localPath", "remoteUri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java, emptySet(),
      "localPath")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "remoteUri")

  /**
   * A capacity of 29 fits the result exactly: 21 characters of prefix, 7 for "Receipt" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Receipt").append(')') }

  override fun fromJson(reader: JsonReader): Receipt {
    var number: Int? = null
    var localPath: File? = null
    var remoteUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
                0 -> {
            // An explicit JSON null for number throws here, while a missing number key is caught
            // after the loop.
            number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
                    reader)
        }

                1 -> {
            localPath = nullableFileAdapter.fromJson(reader) }

                2 -> {
            remoteUri = nullableStringAdapter.fromJson(reader) }

                else -> {
            // Skips an unknown key together with its value, so extra fields do not stop parsing.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"number":3,"extra":1} yields Receipt(3, null, null), while {"remoteUri":"x"}
    // throws because number is missing.
    return Receipt(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        localPath = localPath,
        remoteUri = remoteUri
        )
  }

  override fun toJson(writer: JsonWriter, value_: Receipt?) {
    // A null receipt throws instead of being written as null; callers that need null support wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    intAdapter.toJson(writer, value_.number)

    writer.name("localPath")
    nullableFileAdapter.toJson(writer, value_.localPath)


    writer.name("remoteUri")
    nullableStringAdapter.toJson(writer, value_.remoteUri)

    writer.endObject()
  }
}
