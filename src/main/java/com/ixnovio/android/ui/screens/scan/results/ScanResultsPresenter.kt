/*
 * Drives the scan-results screen by turning view intents into ScanResultsState values. A load
 * intent builds a fresh state. A model click fetches that model, stores a Watch pairing it with
 * the scanned serial, and marks the model as picked in the latest rendered state. Both streams are
 * merged and rendered on the main thread.
 */
package com.ixnovio.android.ui.screens.scan.results

import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.api.WatchModelService
import com.ixnovio.android.data.mapper.WatchModelMapper
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ScanResultsPresenter(
    private val watchModelService: WatchModelService,
    private val watchRepository: WatchRepository,
    private val watchModelMapper: WatchModelMapper
) : BaseMviPresenter<ScanResultsView, ScanResultsState>() {

    override fun bindIntents() {
        // Each load yields a new state whose picked defaults to null, so it replaces any earlier
        // pick.
        val load = intent(ScanResultsView::intentLoad).map { (serialNumber, watchModels) ->
            Timber.d("serialNumber: $serialNumber")
            Timber.d("watchModels: $watchModels")
            ScanResultsState(serialNumber, watchModels)
        }

        val watchModelClicked = intent(ScanResultsView::intentWatchModelClicks)

        // withLatestFrom pairs each click with the last rendered state and ignores clicks until a
        // state exists; concatMapSingle handles clicks one at a time, in order.
        val onWatchModelPicked = watchModelClicked
            .withLatestFrom(viewStateObservable)
            .concatMapSingle { (serialAndModel, visibleState) ->
                Timber.d("serialAndModel: $serialAndModel")
                // On success, picked becomes the clicked model. If the fetch, mapping or insert
                // fails, the error is logged and the unchanged visible state is emitted, so the
                // stream does not terminate.
                watchModelService.getWatchModel(serialAndModel.second.modelNumber)
                    .subscribeOn(Schedulers.io())
                    .map { watchModelMapper.transform(it) }
                    .doOnSuccess {
                        val watch = Watch(
                            serialNumber = serialAndModel.first,
                            watchModel = it
                        )
                        Timber.d("Inserting watch $watch")
                        // blockingAwait holds the thread that delivered the mapped model until the
                        // insert finishes; an insert error surfaces as an error of this Single.
                        watchRepository.insert(listOf(watch)).blockingAwait()
                        Timber.d("Inserted successfully")
                    }
                    .map { visibleState.copy(picked = serialAndModel.second) }
                    .doOnError(RxLog.logError())
                    .onErrorReturnItem(visibleState)
            }

        // Load and pick states interleave in arrival order, and each emission replaces the whole
        // rendered state.
        val all = Observable.merge(load, onWatchModelPicked)
            .doOnError(RxLog.logError())
            .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(all, ScanResultsView::render)
    }
}
