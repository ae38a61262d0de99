/*
 * Drives a manual watch-identification form as a unidirectional state loop: field edits and submit
 * clicks become ManualRecognitionStateChanges, which are folded into one ManualRecognitionState
 * and rendered on the main thread. A submit reads the latest state, turns it into a WatchIdentity
 * and first checks the local watch list for the same serial number. It then queries
 * WatchModelService by model number or by caliber and case numbers, or just re-validates when the
 * form identifies nothing. Every failure on that path is turned into a state change by
 * handleError, so the merged state stream keeps running.
 */
package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.WatchModelService
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.mapper.RecognizedWatchModelMapper
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.WatchIdentity
import com.ixnovio.android.model.exceptions.ExistingWatchException
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionStateChanges.*
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

class ManualRecognitionPresenter(
        private val authRepository: AuthRepository,
        private val watchModelService: WatchModelService,
        private val watchDao: WatchDao
) : BaseMviPresenter<ManualRecognitionView, ManualRecognitionState>() {

    override fun bindIntents() {
        // withLatestFrom drops clicks that arrive before the view state has emitted once; after
        // that, each click reads the form as last reduced. concatMap handles submissions strictly
        // in order, so a second click waits until the first lookup finishes.
        val intentsManualSubmitOrStateChanges : Observable<ManualRecognitionStateChanges> = intent(ManualRecognitionView::intentBtnSubmitClicks)
                .withLatestFrom(viewStateObservable)
                .map { (_, lastState) -> lastState }
                .map { toWatchIdentity(it) }
                .concatMap { watchIdentity -> Observable.just(watchIdentity)
                        .doOnNext { throwIfExists(watchIdentity) }
                        .subscribeOn(Schedulers.io())
                        .concatMap {
                            // The doOnNext above runs on the io scheduler, so its blocking DAO
                            // read stays off the main thread; if it throws, this branch is skipped
                            // and the outer onErrorResumeNext reports the duplicate.
                            when (watchIdentity) {
                                is WatchIdentity.ByModelNumber -> {
                                    // The single model is wrapped in a list so that both lookups
                                    // hand Succeed the same shape; Loading is prepended, so the
                                    // view sees it before any result or error.
                                    watchModelService.getWatchModel(watchIdentity.modelNumber)
                                            .subscribeOn(Schedulers.io())
                                            .toObservable()
                                            .map(RecognizedWatchModelMapper::transform)
                                            .map { listOf(it) }
                                            .concatMap { Observable.fromArray(Succeed(it), ClearErrorsAndResults) }
                                            .onErrorResumeNext(::handleError)
                                            .startWith(Loading)
                                }
                                is WatchIdentity.ByCaseAndCaliberNumbers -> {
                                    // Each returned model is mapped individually, and Succeed
                                    // carries the whole list, which may be empty.
                                    watchModelService.getWatchModelsByCaliberAndCase(watchIdentity.caliberNumber, watchIdentity.caseNumber)
                                            .subscribeOn(Schedulers.io())
                                            .toObservable()
                                            .map { it.map(RecognizedWatchModelMapper::transform) }
                                            .concatMap { Observable.fromArray(Succeed(it), ClearErrorsAndResults) }
                                            .onErrorResumeNext(::handleError)
                                            .startWith(Loading)
                                }
                                is WatchIdentity.Unidentified -> Observable.just(Validate)
                            }
                        }
                        .doOnNext {
                            // Once a submission: on its first change (Loading, or Validate when
                            // nothing is looked up). A duplicate serial throws before this point
                            // and logs nothing.
                            if (it == Loading || it == Validate) {
                                Analytics.logEvent("scanWatchManual", null)
                                Analytics.logEventSalesForce("MpAz5IYb", null)
                            }
                        }
                        .onErrorResumeNext(::handleError)
                }

        // Each field's text stream becomes its own change type, so the reducer can update one
        // field without touching the others.
        val intentsFieldsChanges = Observable.merge(
                intent(ManualRecognitionView::intentSerialNumberChanges).map(::ChangeSerialNumber),
                intent(ManualRecognitionView::intentModelNumberChanges).map(::ChangeModelNumber),
                intent(ManualRecognitionView::intentCaseNumberChanges).map(::ChangeCaseNumber),
                intent(ManualRecognitionView::intentCaliberNumberChanges).map(::ChangeCaliberNumber)
        )

        // scan seeds the fold with a default, empty state and emits every intermediate state, one
        // for each change.
        subscribeViewState(
                Observable
                        .merge(intentsFieldsChanges, intentsManualSubmitOrStateChanges)
                        .scan(ManualRecognitionState(), ::reducer)
                        .doOnError(RxLog.logError())
                        .observeOn(AndroidSchedulers.mainThread()),
                ManualRecognitionView::render)
    }

    /**
     * Maps a failed lookup or check to the changes to render, so an error never terminates the
     * state stream.
     */
    private fun handleError(error: Throwable): Observable<ManualRecognitionStateChanges> {
        return when (error) {
            is HttpException -> {
                // Only a 404 is reported as an error; any other HTTP status just re-validates the
                // form, for example a 500 yields Validate alone.
                if (error.code() == 404) {
                    Observable.fromArray(Error(error), ClearErrorsAndResults)
                } else {
                    Observable.just(Validate)
                }
            }
            is ExistingWatchException -> {
                Observable.fromArray(ExistingWatchError, ClearErrorsAndResults)
            }
            is NoSuchElementException -> {
                // blockingFirst in throwIfExists throws this when allWatches completes without
                // emitting.
                Observable.fromArray(RecognitionError, ClearErrorsAndResults)
            }
            else -> {
                // Connectivity failures only re-validate the form instead of reporting a recognition error
                when (error) {
                    is UnknownHostException, is ConnectException, is HttpException, is SocketException, is SocketTimeoutException -> Observable.just(Validate)
                    else -> Observable.fromArray(RecognitionError, ClearErrorsAndResults)
                }
            }
        }
    }

    /**
     * Must run before the service call; a thrown ExistingWatchException is mapped to
     * ExistingWatchError by handleError.
     */
    private fun throwIfExists(watchIdentity: WatchIdentity) {
        // Blocks the calling thread until the DAO emits its first list.
        val watches = watchDao.allWatches().blockingFirst()
        if (watches.any { it.serialNumber == watchIdentity.serialNumber }) {
            throw ExistingWatchException
        }
    }

    /**
     * Delegates all state logic to each change's transform, so the reducer stays a pure function
     * of the previous state and the change.
     */
    private fun reducer(previousState: ManualRecognitionState, partialChanges: ManualRecognitionStateChanges) = partialChanges.transform(previousState)
}
