/*
 * A closed set of states the watch-scan screen renders. Idle, Loading and the capture outcomes
 * come from the scan pipeline, while ManualRecognition and VideoGuide also trigger navigation in
 * the presenter.
 */
package com.ixnovio.android.ui.screens.scan.watch

import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.skeleton.ViewState

sealed class ScanWatchState : ViewState {
    object Idle : ScanWatchState()
    object Loading : ScanWatchState()
    data class Success(val results: WatchRecognitionResults) : ScanWatchState()
    class NetworkError(private val error: Throwable) : ScanWatchState()
    object SerialNotRecognizedError : ScanWatchState()
    object WatchAlreadyScanned : ScanWatchState()
    object ManualRecognition : ScanWatchState()
    object VideoGuide : ScanWatchState()
}
