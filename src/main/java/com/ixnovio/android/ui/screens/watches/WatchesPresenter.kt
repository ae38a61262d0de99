package com.ixnovio.android.ui.screens.watches

import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.BaseMviPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom

import java.util.ArrayList

class WatchesPresenter(
    private val authRepository: AuthRepository,
    private val watchRepository: WatchRepository,
    private val watchPageMapper: WatchPageMapper,
    private val watchAssetManager: WatchAssetManager
) : BaseMviPresenter<WatchesView, WatchesState>(
    initialViewState = WatchesState.Empty
) {
    /**
     * Fetched once at construction and shared by every later load() subscription.
     */
    private val allWatches = watchRepository.getAll()

    override fun bindIntents() {
        // The dialog is offered at most once per asset manager, and never after the user has
        // declined it.
        val showRedownloadDialog =
            viewStateObservable
                .ofType(WatchesState.Loaded::class.java)
                .filter { watchAssetManager.languageHasChanged() && !watchAssetManager.alreadyAskedToReDownload && !it.declinedRedownload }
                .doOnNext { watchAssetManager.alreadyAskedToReDownload = true }
                .flatMap {
                    // Emits the prompting state and then the cleared one, so a later render does
                    // not prompt again.
                    Observable.just(
                            it.copy(askToRedownload = true),
                            it.clearOneShotFlags()
                    )
                }

        val partialStateChanges = Observable.mergeArray(
            // Load the watch pages from the watch repository
            load(),


            showRedownloadDialog,


            intent(WatchesView::intentRedownloadDeclines)
                .withLatestFrom(viewStateObservable.ofType(WatchesState.Loaded::class.java))
                { _, state ->
                    state.copy(declinedRedownload = true)
                },

            // Download watch assets (if the user clicked the download button)
            intent(WatchesView::intentPageDownloadClicks)
                .withLatestFrom(viewStateObservable.ofType(WatchesState.Loaded::class.java))
                { watch, state -> watch to state }
                .concatMap { (watch, state) ->
                    return@concatMap if (!watchAssetManager.areAllAssetsAvailable(watch.watchModel)) {
                        // getting here means that the user does not have all of the assets of this watch
                        val authenticated = authRepository.isAuthenticated()
                        // askToAuthenticate below is the inverse of authenticated, so a signed-out
                        // user is asked to sign in and all listed watches are queued.
                        if (authenticated && !watchAssetManager.languageHasChanged()) {
                            // if authenticated and language unchanged, then only download the assets of the touched watch card
                            initiateWatchListDownload(state, listOf(watch), false)
                        } else {
                            // if not authenticated and/or language changed, then download the assets of all watches in the recycler view
                            val allWatchesToDownload = state.watchPages.map { it.watch }
                            initiateWatchListDownload(state, allWatchesToDownload, !authenticated)
                        }
                    } else {
                        // All assets are already present, so the click emits no state.
                        Observable.empty()
                    }
                },

            // Re-emit the state with a fresh page list once the download has finished or was canceled
            Observable.merge(
                    intent(WatchesView::intentDownloadSucceeded),
                    intent(WatchesView::intentDownloadCanceled)
                )
                .withLatestFrom(viewStateObservable.ofType(WatchesState.Loaded::class.java))
                { _, state -> state.copy(watchPages = ArrayList(state.watchPages)) }
        )

        // Every partial state is rendered on the main thread, whichever thread produced it.
        val viewState = partialStateChanges
                .observeOn(AndroidSchedulers.mainThread())

        // The sync result is discarded. Signed-out users never trigger a sync.
        compositeDisposable += intent(WatchesView::intentLoad)
            .filter { authRepository.isAuthenticated() }
            .flatMap { watchRepository.sync() }
            .subscribe {}

        subscribeViewState(viewState, WatchesView::render)
    }

    /**
     * Loading is emitted before the first list.
     */
    private fun load(): Observable<WatchesState> {
        return allWatches
            .flatMap { watches ->
                return@flatMap if (watches.isNotEmpty()) {
                    // Pages are shown in reverse repository order; for [A, B, C] the view gets [C,
                    // B, A].
                    val watchPages = watches.map { watchPageMapper.transform(it) }.reversed()
                    Observable.just(WatchesState.Loaded(watchPages))
                } else {
                    // An empty list yields Empty rather than a Loaded state with no pages.
                    Observable.just(WatchesState.Empty)
                }
            }
            .startWith(WatchesState.Loading)
    }

    /**
     * The view receives the download request once, followed by the same state with the flags
     * cleared.
     */
    private fun initiateWatchListDownload(state: WatchesState.Loaded, watches: List<Watch>, askToAuthenticate: Boolean): Observable<WatchesState> {
        return Observable.fromArray(
            // hands the watches to download to the view, then clears the one-shot flags
            state.copy(watchesToDownload = watches, askToAuthenticate = askToAuthenticate),
            state.clearOneShotFlags()
        )
    }
}
