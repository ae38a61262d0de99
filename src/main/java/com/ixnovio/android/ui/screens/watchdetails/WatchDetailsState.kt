/*
 * The screen's states: Loading first, then Loaded carrying the watch and whether any receipts
 * exist.
 */
package com.ixnovio.android.ui.screens.watchdetails

import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.ViewState

sealed class WatchDetailsState : ViewState {
    object Loading : WatchDetailsState()
    class Loaded(val watch: Watch, val receiptImagesButtonVisible: Boolean) : WatchDetailsState()
}
