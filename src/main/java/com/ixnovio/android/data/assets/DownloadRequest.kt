/*
 * Describes one file to fetch, where it goes, and its position among all requests.
 */
package com.ixnovio.android.data.assets

import java.io.File

data class DownloadRequest(
    val url: String,
    val saveLocation: File,
    val language: String,
    val current: Int,
    val total: Int
)
