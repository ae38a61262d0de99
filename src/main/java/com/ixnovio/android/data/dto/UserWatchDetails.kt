package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

/**
 * Basic information about user owned watch.
 */
@JsonClass(generateAdapter = true)
data class UserWatchDetails(
  val serialNumber: String,
  val caliber: String,
  val modelNumber: String,
  val modelImageUrl: String,
  /**
   * Family names of the watch.
   */
  val familyNames: List<LanguageValue>,
  /**
   * Crystal materials names of the watch.
   */
  val crystalMaterials: List<LanguageValue>,
  /**
   * Case materials names of the watch.
   */
  val caseMaterials: List<LanguageValue>,
  /**
   * Water resistances names of the watch.
   */
  val waterResistances: List<LanguageValue>,
  /**
   * Marketing collection names of the watch.
   */
  val marketingCollection: List<LanguageValue>
)
