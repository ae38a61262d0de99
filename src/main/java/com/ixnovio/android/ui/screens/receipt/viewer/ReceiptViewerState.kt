/*
 * The three screens the viewer can show: loading, a list of receipts, or no receipts.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import com.ixnovio.android.model.Receipt
import com.ixnovio.android.ui.skeleton.ViewState

sealed class ReceiptViewerState : ViewState {

    object Loading : ReceiptViewerState()

    class Loaded(val receipts: List<Receipt>) : ReceiptViewerState()

    object EmptyLoaded : ReceiptViewerState()
}
