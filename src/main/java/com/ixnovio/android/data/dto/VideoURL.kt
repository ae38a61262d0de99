/*
 * Holds a slug, a URL and a description, all of them required strings.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoURL(val slug: String, val url: String, val description: String)
