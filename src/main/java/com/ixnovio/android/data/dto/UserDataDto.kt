/*
 * Wraps the list of sync entries under the required JSON key "watches".
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataDto(
    val watches: List<UserSyncDto>)
