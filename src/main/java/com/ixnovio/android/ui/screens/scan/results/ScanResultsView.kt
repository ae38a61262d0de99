/*
 * Contract for the results screen: it emits recognition results to load, and clicks pairing a
 * serial with the chosen model.
 */
package com.ixnovio.android.ui.screens.scan.results

import com.ixnovio.android.model.RecognizedWatchModel
import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.skeleton.MviView

import io.reactivex.Observable

import kotlin.Pair

interface ScanResultsView : MviView<ScanResultsState> {
    fun intentLoad(): Observable<WatchRecognitionResults>

    /**
     * The first value becomes the stored watch's serial number and the second is the model whose
     * details are fetched.
     */
    fun intentWatchModelClicks(): Observable<Pair<String, RecognizedWatchModel>>
}
