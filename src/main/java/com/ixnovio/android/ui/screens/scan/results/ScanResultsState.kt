/*
 * Immutable state of the results screen, holding the scanned serial, candidate models, and the
 * picked model, which is null until a pick.
 */
package com.ixnovio.android.ui.screens.scan.results

import com.ixnovio.android.model.RecognizedWatchModel
import com.ixnovio.android.ui.skeleton.ViewState

data class ScanResultsState(val serialNumber: String,
                            val watchModels: List<RecognizedWatchModel>,
                            val picked: RecognizedWatchModel? = null) :
    ViewState
