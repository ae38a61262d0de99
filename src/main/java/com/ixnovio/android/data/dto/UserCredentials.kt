/*
 * Carries an email and a newsletter flag, and both must be non-null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCredentials(
    val email: String,
    val newsletter: Boolean
)
