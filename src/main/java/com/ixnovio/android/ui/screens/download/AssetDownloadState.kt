/*
 * Lists the states the download dialog renders; Downloading carries the file name, the whole
 * percent, the file index (shown one-based) and the file count.
 */
package com.ixnovio.android.ui.screens.download

import com.ixnovio.android.ui.skeleton.ViewState

sealed class AssetDownloadState: ViewState {
    object Initial: AssetDownloadState()
    data class Downloading(val filename: String, val progressPercents: Int, val current: Int, val total: Int): AssetDownloadState()
    object Success: AssetDownloadState()
    data class Error(val error: Throwable): AssetDownloadState()
}
