/*
 * Holds a uuid plus an optional newsletter flag that defaults to true.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationInfo(
  val uuid: String,
  val newsletter: Boolean? = true
)
