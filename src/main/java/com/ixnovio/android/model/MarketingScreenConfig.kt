/*
 * Immutable holder of six strings for a marketing screen; the property names are snake_case as
 * written.
 */
package com.ixnovio.android.model

data class MarketingScreenConfig(
    val title: String,
    val text: String,
    val image_url: String,
    val action_url: String,
    val action_text: String,
    val text_align: String
)
