/*
 * Keeps a local watch store and a remote store in step, and removes files tied to watches. Reads
 * and inserts go straight to the local store. sync uploads local watches not marked synced, then
 * saves the server's list locally. After that save it deletes local receipt images and downloads
 * the remote receipt images through Glide. Deleting a watch goes remote, then local, then assets.
 */
package com.ixnovio.android.data

import android.content.Context

import com.ixnovio.android.data.assets.ReceiptAssetManager
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.select
import com.ixnovio.android.ui.skeleton.glide.GlideApp
import com.ixnovio.android.ui.util.RxLog

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import timber.log.Timber

class WatchRepository(
    private val applicationContext: Context,
    private val localStore: LocalWatchStore,
    private val remoteStore: RemoteWatchStore,
    private val watchAssetManager: WatchAssetManager,
    private val receiptManager: ReceiptAssetManager
) {

    fun insert(watches: List<Watch>): Completable =
        localStore.insert(watches)

    fun getWatch(serialNumber: String): Maybe<Watch> =
        localStore.getWatch(serialNumber)

    fun getAll(): Observable<List<Watch>> =
        localStore.getAll()

    /**
     * The push stage starts with an empty list, and each list it emits triggers one pull, so a
     * pull runs right away even when nothing is unsynced. Each later batch of unsynced watches
     * from the local store causes an upload and another pull. Upload failures are ignored. Any
     * failure while pulling or saving becomes an emitted empty list, and image failures are
     * ignored, so those steps never end the stream with an error.
     */
    fun sync(): Observable<List<Watch>> =
        push().flatMapSingle { pull() }

    // 1. Get local watches not synced with the server and push them up
    private fun push(): Observable<List<Watch>> =
        localStore.getAll()
            .map { watches -> watches.filter { !it.synced } }
            .filter { watches -> watches.isNotEmpty() }
            .startWith(emptyList<Watch>())
            .subscribeOn(Schedulers.io())
            .doOnNext { watches ->
                uploadWatches(watches).onErrorComplete().blockingAwait()
            }

    // 2. Get all of the user's watches from the server and save to the local store
    private fun pull(): Single<List<Watch>> =
        remoteStore.getAll()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { watches ->
                localStore.saveWatches(watches)
                    .andThen(
                        receiptManager.deleteLocalImages(watches).onErrorComplete())
                    .andThen(preloadReceiptImages(watches).onErrorComplete())
                    .blockingAwait()
            }
            .onErrorReturn { emptyList() }

    private fun uploadWatches(watches: List<Watch>): Completable =
        Single.just(watches).flatMapCompletable(remoteStore::uploadWatches)

    fun deleteWatch(watch: Watch): Completable {
        val deviceLanguage = Locale.getDefault().language

        Timber.w("==================================================================")
        Timber.w("=== Removing watch: %s", watch.watchModel.familyNames.select(deviceLanguage))
        Timber.w("==================================================================")

        // Remote deletion errors are dropped, so the local row and assets are still removed when
        // the server call fails. Errors from those two local steps are logged by doOnError and
        // still reach the subscriber.
        return Single.just(watch.serialNumber)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(remoteStore::deleteWatch)
            .onErrorComplete()
            .andThen(localStore.deleteWatch(watch.serialNumber))
            .andThen(Completable.fromCallable { watchAssetManager.deleteWatchAssets(watch) })
            .doOnError(RxLog.logError())
    }

    fun deleteWatches(): Completable =
        localStore.deleteWatches()

    private fun preloadReceiptImages(watches: List<Watch>): Completable =
        Completable.fromAction {
            watches
                .flatMap { it.purchaseReceipts }
                .mapNotNull { it.remoteUri }
                .forEach {
                    // get() blocks until the file is downloaded; during sync this runs on the io
                    // thread. The first failed download throws and skips the remaining receipts,
                    // and pull ignores that error.
                    val f: File = GlideApp.with(applicationContext)
                        .downloadOnly()
                        .load(it)
                        .submit()
                        // Synchronous Glide call
                        .get()
                    Timber.d("Receipt image $it preloaded to $f")
                }
        }
}
