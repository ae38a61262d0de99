/*
 * Holds a config entry of three required strings; as a plain class, instances compare by identity.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CitizenConfig(
    val slug: String,
    val resource: String,
    val description: String
)
