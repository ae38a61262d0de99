/*
 * Wraps the list of UserWatch items under a single watches JSON key.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWatchesDto(
  val watches: List<UserWatch>
)
