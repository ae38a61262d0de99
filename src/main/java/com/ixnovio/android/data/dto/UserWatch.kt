package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

/** User owned watch.
 */
@JsonClass(generateAdapter = true)
data class UserWatch(
  val serialNumber: String,
  val modelNumber: String
)
