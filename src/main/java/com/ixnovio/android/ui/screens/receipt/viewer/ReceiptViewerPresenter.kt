/*
 * Turns the view's load intent, a serial number, into a single view state by looking up the watch
 * in the repository. Receipts give Loaded and an empty list gives EmptyLoaded. A missing watch or
 * any error also ends as EmptyLoaded, and every state is delivered on the main thread to render.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.EmptyLoaded
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.Loaded
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerState.Loading
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ReceiptViewerPresenter(private val watchRepository: WatchRepository)
    : BaseMviPresenter<ReceiptViewerView, ReceiptViewerState>(Loading) {

    override fun bindIntents() {
        val loadResult = Observable.mergeArray(
            intent(ReceiptViewerView::intentLoad)
                .flatMap { serialNumber ->
                    watchRepository.getWatch(serialNumber)
                        .map { watch ->
                            if (watch.purchaseReceipts.isNotEmpty()) {
                                Loaded(watch.purchaseReceipts)
                            } else {
                                EmptyLoaded
                            }
                        }
                        .switchIfEmpty(Maybe.error(IllegalStateException("Cannot find watch with serial $serialNumber")))
                        .toObservable()
                }
                .doOnError(RxLog.logError())
                // A watch that is missing or can't be read shows as one without receipts.
                .onErrorReturnItem(EmptyLoaded)
                .observeOn(AndroidSchedulers.mainThread())
        )

        subscribeViewState(loadResult, ReceiptViewerView::render)
    }
}
