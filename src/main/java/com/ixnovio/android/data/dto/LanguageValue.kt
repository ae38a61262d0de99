/*
 * Pairs a language string with its value; both must be present and non-null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageValue(
    val language: String,
    val value: String
)
