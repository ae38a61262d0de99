/*
 * States the scan screen renders: idle, loading, a success carrying results for navigation, and
 * three failures; only NetworkError keeps its cause.
 */
package com.ixnovio.android.ui.screens.scan.tag

import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.skeleton.ViewState

sealed class ScanTagState : ViewState {

  object Idle : ScanTagState()

  object Loading : ScanTagState()

  data class Success(val results: WatchRecognitionResults) : ScanTagState()

  class NetworkError(private val error: Throwable) : ScanTagState()

  object SerialNotRecognizedError : ScanTagState()

  object WatchAlreadyScanned : ScanTagState()
}
