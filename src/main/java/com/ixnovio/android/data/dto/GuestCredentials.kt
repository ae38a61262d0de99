package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

/**
 * The guest login body: the app's instance id.
 */
@JsonClass(generateAdapter = true)
data class GuestCredentials(
    val id: String
)
