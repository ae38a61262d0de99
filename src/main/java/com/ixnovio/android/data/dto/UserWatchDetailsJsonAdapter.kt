/*
 * Maps UserWatchDetails to and from a JSON object with nine keys: four strings and five lists of
 * LanguageValue. Two adapters from Moshi, one for strings and one for List<LanguageValue>, serve
 * every field. fromJson collects each value into a nullable local, matching names by their index
 * in the options table and skipping unknown keys. It builds the object only after the closing
 * brace and throws if any key was absent. Every field is required, so toJson also refuses a null
 * top-level value.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserWatchDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserWatchDetails>() {
  /**
   * Each name's position is the number its branch in fromJson uses. Reordering or inserting a name
   * here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "caliber",
      "modelNumber", "modelImageUrl", "familyNames", "crystalMaterials", "caseMaterials",
      "waterResistances", "marketingCollection")

  /**
   * A single adapter is shared by all four string fields, not only serialNumber.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialNumber")

  /**
   * Types.newParameterizedType builds the List<LanguageValue> type so Moshi can supply a list
   * adapter that knows its element type. This adapter is shared by the five list fields.
   */
  private val listOfLanguageValueAdapter: JsonAdapter<List<LanguageValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageValue::class.java),
      emptySet(), "familyNames")

  /**
   * The capacity of 38 is the exact length of the text: 21 for the prefix, 16 for the name and 1
   * for the bracket.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserWatchDetails").append(')') }

  public override fun fromJson(reader: JsonReader): UserWatchDetails {
    // Every local starts null, so a value still null after the loop means its key never appeared.
    var serialNumber: String? = null
    var caliber: String? = null
    var modelNumber: String? = null
    var modelImageUrl: String? = null
    var familyNames: List<LanguageValue>? = null
    var crystalMaterials: List<LanguageValue>? = null
    var caseMaterials: List<LanguageValue>? = null
    var waterResistances: List<LanguageValue>? = null
    var marketingCollection: List<LanguageValue>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming the key, before any later keys are read.
        0 -> serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serialNumber",
            "serialNumber", reader)
        1 -> caliber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caliber",
            "caliber", reader)
        2 -> modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber",
            "modelNumber", reader)
        3 -> modelImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelImageUrl",
            "modelImageUrl", reader)
        // An empty JSON array is accepted and gives an empty list; only null is rejected.
        4 -> familyNames = listOfLanguageValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("familyNames", "familyNames", reader)
        5 -> crystalMaterials = listOfLanguageValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("crystalMaterials", "crystalMaterials", reader)
        6 -> caseMaterials = listOfLanguageValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("caseMaterials", "caseMaterials", reader)
        7 -> waterResistances = listOfLanguageValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("waterResistances", "waterResistances", reader)
        8 -> marketingCollection = listOfLanguageValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("marketingCollection", "marketingCollection", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name drops it whole, however deeply nested, which leaves
          // the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after the whole object has been read. For example, a payload
    // lacking "caliber" throws for caliber even if every later key was fine. For a repeated key,
    // the last value read is the one kept.
    return UserWatchDetails(
        serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
            reader),
        caliber = caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber",
            reader),
        modelImageUrl = modelImageUrl ?: throw Util.missingProperty("modelImageUrl",
            "modelImageUrl", reader),
        familyNames = familyNames ?: throw Util.missingProperty("familyNames", "familyNames",
            reader),
        crystalMaterials = crystalMaterials ?: throw Util.missingProperty("crystalMaterials",
            "crystalMaterials", reader),
        caseMaterials = caseMaterials ?: throw Util.missingProperty("caseMaterials",
            "caseMaterials", reader),
        waterResistances = waterResistances ?: throw Util.missingProperty("waterResistances",
            "waterResistances", reader),
        marketingCollection = marketingCollection ?: throw Util.missingProperty("marketingCollection",
            "marketingCollection", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserWatchDetails?) {
    // A null top-level value is refused here. The message tells callers to wrap the adapter with
    // nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in the same order as the options table, each through the same
    // shared adapter used for reading.
    writer.beginObject()
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("caliber")
    stringAdapter.toJson(writer, value_.caliber)
    writer.name("modelNumber")
    stringAdapter.toJson(writer, value_.modelNumber)
    writer.name("modelImageUrl")
    stringAdapter.toJson(writer, value_.modelImageUrl)
    writer.name("familyNames")
    listOfLanguageValueAdapter.toJson(writer, value_.familyNames)
    writer.name("crystalMaterials")
    listOfLanguageValueAdapter.toJson(writer, value_.crystalMaterials)
    writer.name("caseMaterials")
    listOfLanguageValueAdapter.toJson(writer, value_.caseMaterials)
    writer.name("waterResistances")
    listOfLanguageValueAdapter.toJson(writer, value_.waterResistances)
    writer.name("marketingCollection")
    listOfLanguageValueAdapter.toJson(writer, value_.marketingCollection)
    writer.endObject()
  }
}
