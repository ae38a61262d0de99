/*
 * Turns start and retry intents into a stream of download states. Each intent restarts the
 * download of the watches' models and maps each progress event to Downloading, or to Success once
 * all are completed. The stream ends with Success and turns any error into Error. The work runs on
 * the io scheduler and the states reach render on the main thread.
 */
package com.ixnovio.android.ui.screens.download

import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.floor

class AssetDownloadPresenter(
        private val watchAssetManager: WatchAssetManager
): BaseMviPresenter<AssetDownloadView, AssetDownloadState>(AssetDownloadState.Initial) {

    override fun bindIntents() {
        val viewState = Observable.merge(
                intent(AssetDownloadView::intentStart),
                intent(AssetDownloadView::intentRetryClicks)
        ).switchMap {
            // The second argument is the value languageHasChanged returns at the moment each
            // intent arrives.
            watchAssetManager.downloadWatchAssets(it.watches.map { it.watchModel }, watchAssetManager.languageHasChanged()
            )
                    .doOnNext {
                        Timber.d("Download progress of ${it.displayName}: ${it.fileProgress}")
                    }
                    .map {
                        if (it.allCompleted()) AssetDownloadState.Success else AssetDownloadState.Downloading(it.displayName, it.fileProgress.toPercentage(), it.current, it.total)
                    }
                    .concatWith(Single.just(AssetDownloadState.Success))
                    .doOnError(RxLog.logError())
                    .onErrorResumeNext { error: Throwable -> Flowable.just<AssetDownloadState>(AssetDownloadState.Error(error)) }
                    .startWith(AssetDownloadState.Initial)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
        }.observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(viewState, AssetDownloadView::render)
    }

    private fun Float.toPercentage(): Int {
        // Floors to a whole percent, so 0.999 gives 99 and 100 appears only at 1.0.
        return floor(this * 100).toInt()
    }

}
