/*
 * Pairs a required watch with an optional warranty, and it is not a data class.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSyncDto(
    val watch: WatchModelDto,
    val warranty: BaseWarrantyDto?,
)
