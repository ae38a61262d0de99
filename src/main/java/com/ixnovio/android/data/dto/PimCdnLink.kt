/*
 * Pairs a required language string with a required cdnLink string.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PimCdnLink(
    val language: String,
    val cdnLink: String,
)
