/*
 * Converts WatchModelDto to and from JSON objects with Moshi, using one delegate adapter per field
 * type taken from the Moshi instance at construction. fromJson matches each key against options by
 * index and stores its value in a local variable. It also records in mask0 which list fields were
 * present. After the object ends, it calls the primary constructor, or, when any list was absent,
 * a reflectively found default-filling constructor cached in constructorRef. toJson writes all
 * seventeen keys in a fixed order; on reading, unknown keys are skipped and a repeated key keeps
 * its last value.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter keeps no per-call state beyond the cached constructor, because every value read
 * lives in locals of fromJson, so one instance can serve repeated reads and writes.
 */
@Suppress("DEPRECATION", "RedundantVisibilityModifier")
class WatchModelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchModelDto>() {

  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must follow this order, and a new key needs a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("modelNumber", "caliber", "caseNumber", "caseColor", "frontImageUrl", "navUpcCode", "productType", "serial", "familyNames", "crystalMaterials", "gemTypes", "caseMaterials", "waterResistances", "marketingCollections", "instructionPdfs", "tutorialVideos", "rechargingGuides")

  /**
   * Shared by modelNumber, caliber and caseNumber, whose null values are rejected by fromJson
   * itself rather than by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "modelNumber")

  /**
   * Serves the five optional strings; a JSON null and an absent key both leave the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caseColor")

  /**
   * One adapter for all six localized-text lists; fromJson rejects an explicit null, while an
   * absent key falls back to the constructor default.
   */
  private val listOfPimLocalizedTextAdapter: JsonAdapter<List<PimLocalizedText>> = moshi.adapter(Types.newParameterizedType(List::class.java, PimLocalizedText::class.java), emptySet(), "familyNames")

  /**
   * Shared by the three link lists, with the same null and absence handling as the localized-text
   * lists.
   */
  private val listOfPimCdnLinkAdapter: JsonAdapter<List<PimCdnLink>> = moshi.adapter(Types.newParameterizedType(List::class.java, PimCdnLink::class.java), emptySet(), "instructionPdfs")

  @Volatile
  private var constructorRef: Constructor<WatchModelDto>? = null

  public override fun fromJson(reader: JsonReader): WatchModelDto {
    var modelNumber: String? = null
    var caliber: String? = null
    var caseNumber: String? = null
    var caseColor: String? = null
    var frontImageUrl: String? = null
    var navUpcCode: String? = null
    var productType: String? = null
    var serial: String? = null
    var familyNames: List<PimLocalizedText>? = null
    var crystalMaterials: List<PimLocalizedText>? = null
    var gemTypes: List<PimLocalizedText>? = null
    var caseMaterials: List<PimLocalizedText>? = null
    var waterResistances: List<PimLocalizedText>? = null
    var marketingCollections: List<PimLocalizedText>? = null
    var instructionPdfs: List<PimCdnLink>? = null
    var tutorialVideos: List<PimCdnLink>? = null
    var rechargingGuides: List<PimCdnLink>? = null
    // Starts with every bit set; bits 8 to 16 stand for the nine list parameters in constructor
    // order, and each is cleared when its field is read, while bits outside that range are never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        // A JSON null fails at once with unexpectedNull, while an absent key is only caught after
        // the object ends.
        0 -> modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber", "modelNumber", reader)
        1 -> caliber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caliber", "caliber", reader)
        2 -> caseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caseNumber", "caseNumber", reader)
        // These have no mask bit, so they are passed on exactly as read, null when absent.
        3 -> caseColor = nullableStringAdapter.fromJson(reader)
        4 -> frontImageUrl = nullableStringAdapter.fromJson(reader)
        5 -> navUpcCode = nullableStringAdapter.fromJson(reader)
        6 -> productType = nullableStringAdapter.fromJson(reader)
        7 -> serial = nullableStringAdapter.fromJson(reader)
        8 -> {
          familyNames = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("familyNames", "familyNames", reader)
          // Clears bit 8, since familyNames is parameter index 8; the following branches clear
          // bits 9 through 16 in turn.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          crystalMaterials = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("crystalMaterials", "crystalMaterials", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          gemTypes = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gemTypes", "gemTypes", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          caseMaterials = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("caseMaterials", "caseMaterials", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          waterResistances = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("waterResistances", "waterResistances", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          marketingCollections = listOfPimLocalizedTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("marketingCollections", "marketingCollections", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          instructionPdfs = listOfPimCdnLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("instructionPdfs", "instructionPdfs", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          tutorialVideos = listOfPimCdnLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tutorialVideos", "tutorialVideos", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          rechargingGuides = listOfPimCdnLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rechargingGuides", "rechargingGuides", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before construction, so a returned value leaves the reader
    // positioned after this object.
    reader.endObject()
    // Equal only when bits 8 to 16 are all cleared, meaning every list key was present with a
    // non-null value, so the casts below never meet null; for example, -1 with all nine lists read
    // becomes 0xfffe00ff.
    if (mask0 == 0xfffe00ff.toInt()) {
      // Every parameter with a default value was present
      return WatchModelDto(
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber",
            reader),
        caliber = caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
        caseNumber = caseNumber ?: throw Util.missingProperty("caseNumber", "caseNumber", reader),
        caseColor = caseColor,
        frontImageUrl = frontImageUrl,
        navUpcCode = navUpcCode,
        productType = productType,
        serial = serial,
        familyNames = familyNames as List<PimLocalizedText>,
        crystalMaterials = crystalMaterials as List<PimLocalizedText>,
        gemTypes = gemTypes as List<PimLocalizedText>,
        caseMaterials = caseMaterials as List<PimLocalizedText>,
        waterResistances = waterResistances as List<PimLocalizedText>,
        marketingCollections = marketingCollections as List<PimLocalizedText>,
        instructionPdfs = instructionPdfs as List<PimCdnLink>,
        tutorialVideos = tutorialVideos as List<PimCdnLink>,
        rechargingGuides = rechargingGuides as List<PimCdnLink>
      )
    } else {
      // Some defaulted parameters are missing: use the synthetic constructor that fills in defaults
      // Reading the volatile field once into a local keeps the null check and the call on the same
      // value.
      var constructorRef = constructorRef
      // Two threads can both find null and look the constructor up; each gets an equivalent one,
      // so the race only repeats work.
      if (constructorRef == null) {
        @Suppress("UNCHECKED_CAST")
        constructorRef = WatchModelDto::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        // Later reads that lack a list field reuse this and skip the reflective lookup.
        this.constructorRef = constructorRef
      }
      // Missing list fields are passed as null. Their bit, still set in mask0, makes the
      // constructor substitute the default, and the final null fills the marker slot. Example:
      // with only familyNames absent, mask0 is 0xfffe01ff.
      return constructorRef!!.newInstance(
        modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber", reader),
        caliber ?: throw Util.missingProperty("caliber", "caliber", reader),
        caseNumber ?: throw Util.missingProperty("caseNumber", "caseNumber", reader),
        caseColor,
        frontImageUrl,
        navUpcCode,
        productType,
        serial,
        familyNames,
        crystalMaterials,
        gemTypes,
        caseMaterials,
        waterResistances,
        marketingCollections,
        instructionPdfs,
        tutorialVideos,
        rechargingGuides,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, including null optional strings, in the key order of options; since
   * each list is written, output read back by fromJson takes the primary-constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: WatchModelDto?) {
    // A null value is refused here; writing a nullable WatchModelDto needs the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modelNumber")
    stringAdapter.toJson(writer, value_.modelNumber)
    writer.name("caliber")
    stringAdapter.toJson(writer, value_.caliber)
    writer.name("caseNumber")
    stringAdapter.toJson(writer, value_.caseNumber)
    writer.name("caseColor")
    nullableStringAdapter.toJson(writer, value_.caseColor)
    writer.name("frontImageUrl")
    nullableStringAdapter.toJson(writer, value_.frontImageUrl)
    writer.name("navUpcCode")
    nullableStringAdapter.toJson(writer, value_.navUpcCode)
    writer.name("productType")
    nullableStringAdapter.toJson(writer, value_.productType)
    writer.name("serial")
    nullableStringAdapter.toJson(writer, value_.serial)
    writer.name("familyNames")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.familyNames)
    writer.name("crystalMaterials")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.crystalMaterials)
    writer.name("gemTypes")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.gemTypes)
    writer.name("caseMaterials")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.caseMaterials)
    writer.name("waterResistances")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.waterResistances)
    writer.name("marketingCollections")
    listOfPimLocalizedTextAdapter.toJson(writer, value_.marketingCollections)
    writer.name("instructionPdfs")
    listOfPimCdnLinkAdapter.toJson(writer, value_.instructionPdfs)
    writer.name("tutorialVideos")
    listOfPimCdnLinkAdapter.toJson(writer, value_.tutorialVideos)
    writer.name("rechargingGuides")
    listOfPimCdnLinkAdapter.toJson(writer, value_.rechargingGuides)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the length of the fixed text: 21 for the prefix, 13 for the class name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WatchModelDto").append(')')
    }
}
