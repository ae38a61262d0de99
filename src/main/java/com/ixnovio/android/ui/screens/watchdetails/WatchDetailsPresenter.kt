/*
 * Wires the watch-details screen's three intents to the repository and the navigator. The load
 * intent maps a watch id to a repository lookup and emits Loading and then Loaded, which are
 * rendered on the main thread. Receipt clicks and delete confirmations both read the latest
 * rendered state through withLatestFrom and act only when that state is Loaded.
 */
package com.ixnovio.android.ui.screens.watchdetails

import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.assets.ReceiptAssetManager
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

class WatchDetailsPresenter(
        private val watchRepository: WatchRepository,
        private val receiptAssetManager: ReceiptAssetManager,
        private val navigator: Navigator
) : BaseMviPresenter<WatchDetailsView, WatchDetailsState>() {

    override fun bindIntents() {
        // withLatestFrom drops clicks that arrive before any state exists, and ofType then drops
        // clicks made while the state is still Loading. The filter below navigates only when the
        // watch has receipts, which matches the fragment's receipt-label condition.
        compositeDisposable += intent(WatchDetailsView::intentBtnReceiptImagesClicks)
                .withLatestFrom(viewStateObservable)
                .map { (_, viewState) ->
                    viewState
                }
                .ofType(WatchDetailsState.Loaded::class.java)
                .map(WatchDetailsState.Loaded::watch)

                .observeOn(AndroidSchedulers.mainThread())

                .filter { watch -> watch.purchaseReceipts.isNotEmpty() }

                .subscribe { navigator.receiptsViewer(it) }

        // The delete blocks an io thread until the repository completes, so back() runs only after
        // deletion. An error from deleteWatch ends this stream without navigating.
        compositeDisposable += intent(WatchDetailsView::intentDeleteConfirmClicks)

                .withLatestFrom(viewStateObservable)
                .map { (_, viewState) -> viewState }
                .ofType(WatchDetailsState.Loaded::class.java)
                .map(WatchDetailsState.Loaded::watch)
                .observeOn(Schedulers.io())
                .doOnNext { watch ->
                    watchRepository.deleteWatch(watch).blockingAwait()
                }

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Navigates back once for each deletion that completes, on the main thread.
                    navigator.back()
                }, RxLog.logError())


        // For id "X1" the view sees Loading first. If getWatch completes empty, switchIfEmpty
        // turns that into an IllegalStateException reading "Cannot find watch with serial X1".
        // doOnError logs that error and still passes it on to the state stream.
        subscribeViewState(

                intent(WatchDetailsView::intentLoad)

                        .flatMap { watchId ->
                            watchRepository.getWatch(watchId)
                                    .map<WatchDetailsState> {
                                        // The receipt flag is derived here; for example, a watch
                                        // with two purchase receipts gives true.
                                        WatchDetailsState.Loaded(
                                                it,
                                                it.purchaseReceipts.isNotEmpty()
                                        )
                                    }
                                    .switchIfEmpty(Maybe.error<WatchDetailsState>(IllegalStateException("Cannot find watch with serial " + watchId)))
                                    .toObservable()
                                    .startWith(WatchDetailsState.Loading)
                        }

                        .doOnError(RxLog.logError())

                        .observeOn(AndroidSchedulers.mainThread()),

                WatchDetailsView::render
        )
    }
}
