package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

/**
 * Only notification takes part in equals, so this hash stays consistent with it.
 */
@JsonClass(generateAdapter = true)
data class SettingNotification(val notification: Boolean) {
    // Hash is 1 for true and 0 for false.
    override fun hashCode(): Int = if (notification) 1 else 0
}
