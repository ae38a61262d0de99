/*
 * Every field is nullable, so an empty JSON object still parses, with all fields null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    val uuid: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val street: String?,
    val zipCode: Int?,
    val notification: Boolean?,
)
