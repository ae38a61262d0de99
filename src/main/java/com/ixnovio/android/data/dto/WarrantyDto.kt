/*
 * Holds one warranty record that a generated Moshi adapter reads from JSON; only registrationDate
 * may be null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarrantyDto(
    val serial: String,
    val model: String,
    val retailer: String,
    val purchaseDate: String,
    val registrationDate: String?,
)
