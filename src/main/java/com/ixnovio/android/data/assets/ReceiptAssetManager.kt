/*
 * Stores up to three receipt images for a watch and deletes the local receipt images of one or
 * more watches. Images go to assetsRoot/watches/<serial>/receiptN.jpg. Deletion works from each
 * watch's purchaseReceipts list, so only files referenced by a localPath are removed.
 */
package com.ixnovio.android.data.assets

import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

class ReceiptAssetManager(private val assetsRoot: File) {

    /**
     * receiptNumber is used as given, so copyReceipts produces receipt1.jpg to receipt3.jpg in the
     * watch's folder.
     */
    private fun getReceiptImageFile(watchSerial: String, receiptNumber: Int): File {
        return File(getWatchFolder(watchSerial), "receipt$receiptNumber.jpg")
    }

    @Throws(IOException::class)
    fun copyReceipts(
        watchSerial: String,
        tempReceiptFile1: File?,
        tempReceiptFile2: File?,
        tempReceiptFile3: File?
    ) {
        if (tempReceiptFile1 == null && tempReceiptFile2 == null && tempReceiptFile3 == null) {
            return
        }

        if (tempReceiptFile1 != null) {
            // overwrite = true replaces an earlier image in the same slot, while a null argument
            // leaves that slot's existing file untouched.
            tempReceiptFile1.copyTo(getReceiptImageFile(watchSerial, 1), overwrite = true)
        }

        if (tempReceiptFile2 != null) {
            tempReceiptFile2.copyTo(getReceiptImageFile(watchSerial, 2), overwrite = true)
        }

        if (tempReceiptFile3 != null) {
            tempReceiptFile3.copyTo(getReceiptImageFile(watchSerial, 3), overwrite = true)
        }
    }

    /**
     * Runs on the io scheduler and deletes existing receipt files one at a time. Errors are held
     * until every file has been tried, then logged and emitted.
     */
    fun deleteLocalImages(watch: Watch): Completable =
        Observable.just(watch)
            .subscribeOn(Schedulers.io())
            .map(Watch::purchaseReceipts)
            .flatMapIterable { it }
            .filter { it.localPath != null }
            .map { it.localPath!! }
            .filter { it.exists() }
            .concatMapCompletableDelayError { Completable.fromAction { it.delete() } }
            .doOnError(RxLog.logError())

    /**
     * Handles watches in list order and keeps going past a failing watch. An empty list completes
     * at once.
     */
    fun deleteLocalImages(watches: List<Watch>): Completable =
        Observable.just(watches)
            .subscribeOn(Schedulers.io())
            .flatMapIterable { it }
            .concatMapCompletableDelayError { deleteLocalImages(it) }

    private fun getWatchFolder(watchSerial: String): File {
        return File(File(assetsRoot, "watches"), watchSerial)
    }
}
