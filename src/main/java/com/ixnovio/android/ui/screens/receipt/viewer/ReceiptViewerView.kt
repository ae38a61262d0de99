/*
 * The viewer's single intent emits the serial number of the watch to load.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface ReceiptViewerView : MviView<ReceiptViewerState> {
    fun intentLoad(): Observable<String>
}
