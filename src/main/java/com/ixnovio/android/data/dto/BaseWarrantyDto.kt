/*
 * Holds one warranty record as strings, with registration date and country allowed to be absent or
 * null.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseWarrantyDto(
    val serial: String,
    val retailer: String,
    val purchaseDate: String,
    val registrationDate: String?,
    val receiptImageLinks: List<String>,
    val country: String?
)
