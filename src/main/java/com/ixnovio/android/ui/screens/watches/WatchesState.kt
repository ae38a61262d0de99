/*
 * Screen states for the watch list: loading, empty, or loaded pages carrying prompt and
 * pending-download fields.
 */
package com.ixnovio.android.ui.screens.watches

import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.ViewState

sealed class WatchesState : ViewState {
    object Loading: WatchesState()
    object Empty: WatchesState()
    data class Loaded(
        val watchPages: List<WatchPage>,
        val declinedRedownload: Boolean = false,
        val askToRedownload: Boolean = false,
        val watchesToDownload: List<Watch>? = null,
        val askToAuthenticate: Boolean = false
    ): WatchesState() {
        /**
         * Resets the prompt and download-request fields so each acts on one render only;
         * declinedRedownload is kept.
         */
        fun clearOneShotFlags() = copy(askToRedownload = false, watchesToDownload = null, askToAuthenticate = false)
    }
}
