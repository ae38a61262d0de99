/*
 * Downloads a list of files one after another and reports progress as a stream of
 * MultiDownloadProgress events. Each file is written to a randomly named temp file in the target's
 * directory, and only after that write completes is any old target deleted and the temp file
 * renamed into place. Byte progress comes from a network interceptor that wraps each response body
 * so reads reach a ProgressListener feeding the emitter.
 */
package com.ixnovio.android.data.assets

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.File
import java.io.IOException
import java.util.UUID

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

class Downloader(private val okHttpClient: OkHttpClient) {

    companion object {
        /**
         * Used as the flatMap concurrency limit, so with 1 the requests run strictly one at a time
         * in list order.
         */
        private const val MAX_SIMULTANEOUS_DOWNLOADS = 1
    }

    fun download(
        downloadRequests: List<DownloadRequest>, overwrite: Boolean
    ): Flowable<MultiDownloadProgress> {
        // The true flag delays errors: a failed file does not stop the remaining downloads, and
        // the error reaches the subscriber after they finish.
        return Flowable.just(downloadRequests)
            .flatMapIterable { it }
            .flatMap(
                {
                    downloadAtomicallyWithProgress(
                        it.url, it.saveLocation, overwrite, it.current, it.total
                    )
                },
                true,
                MAX_SIMULTANEOUS_DOWNLOADS
            )
    }

    private fun downloadAtomicallyWithProgress(
        url: String,
        saveLocation: File,
        overwrite: Boolean,
        current: Int,
        total: Int
    ): Flowable<MultiDownloadProgress> {
        val displayName = saveLocation.name
        // Download when overwrite is set, the file is missing, or it is empty; an existing 10-byte
        // file with overwrite false instead yields one completed event at once.
        if (overwrite || !saveLocation.exists() || saveLocation.length() <= 0) {

            // Keeping the temp file in the target's directory lets renameTo move it within that
            // directory; the UUID name keeps it from clashing with other files there.
            val tempFile = File(saveLocation.parentFile, UUID.randomUUID().toString())
            saveLocation.parentFile.mkdirs()

            return downloadWithProgress(
                url = url,
                destination = tempFile,
                displayName = displayName,
                current = current,
                total = total
            )
                .doOnComplete {
                    // An exception thrown here turns completion into an error, which the doOnError
                    // below catches to delete the temp file.
                    if (saveLocation.exists()) {
                        val deleted = saveLocation.delete()
                        if (!deleted) {
                            throw IOException("Cannot delete the previously existing file")
                        }
                    }
                    // renameTo reports failure by returning false rather than throwing, so the
                    // result is checked.
                    val renamed = tempFile.renameTo(saveLocation)
                    if (!renamed) {
                        throw IOException("Cannot rename temp file")
                    }
                }
                // The completed event names the target that the temp file has been renamed to.
                .map { if (it.currentCompleted) it.copy(file = saveLocation) else it }
                .doOnCancel {
                    // Cancelling also cancels the HTTP call through setCancellable, so the
                    // half-written temp file is discarded.
                    deleteTempFile(tempFile)
                }
                .doOnError {
                    deleteTempFile(tempFile)
                }
        } else {
            return Flowable.just(
                MultiDownloadProgress.fileCompleted(saveLocation, displayName, current, total)
            )
        }
    }

    private fun deleteTempFile(tempFile: File) {
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }

    private fun downloadWithProgress(
        url: String, destination: File, displayName: String, current: Int, total: Int
    ): Flowable<MultiDownloadProgress> {
        // LATEST keeps only the newest pending event when the subscriber falls behind, so rapid
        // progress updates can be dropped while the final completed event is kept.
        return Flowable.create<MultiDownloadProgress>({ emitter ->
            val request = Request.Builder()
                .url(url)
                .build()

            val progressListener = object : ProgressListener {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                    // For example 512 of 2048 bytes gives 0.25; the done signal forces 1
                    // regardless of the counts.
                    val progress = if (done) 1f else bytesRead / contentLength.toFloat()
                    emitter.onNext(
                        MultiDownloadProgress.inProgress(
                            dataProgress = progress,
                            file = destination,
                            displayName = displayName,
                            current = current,
                            total = total
                        )
                    )
                }
            }

            // A derived client keeps the original's settings but adds this per-download
            // interceptor, which swaps the response body for one that reports reads to
            // progressListener.
            val call = okHttpClient.newBuilder()
                .addNetworkInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    val responseBody = originalResponse.body() ?: throw IOException(
                        "Empty body response for url $url"
                    )
                    return@addNetworkInterceptor originalResponse.newBuilder()
                        .body(ProgressResponseBody(responseBody, progressListener))
                        .build()
                }
                .build()
                .newCall(request)

            // Cancelling the call makes execute or the body read throw an IOException, which the
            // catch passes to tryOnError; tryOnError does not throw once the subscriber has gone.
            emitter.setCancellable {
                call.cancel()
            }
            try {
                call.execute().use { response ->
                    // An error status is a failed download, not a file.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for url $url")
                    destination.sink().buffer().use { sink ->
                        val source = response.body()?.source() ?: throw IOException(
                            "Empty body response for url $url"
                        )
                        // Reading the body to its end pulls bytes through the interceptor's
                        // wrapped body, so progress events are emitted from inside this call.
                        sink.writeAll(source)
                        sink.flush()
                    }
                }
                // This event names the temp file; downloadAtomicallyWithProgress rewrites it to
                // the final target.
                emitter.onNext(
                    MultiDownloadProgress.fileCompleted(destination, displayName, current, total)
                )
                emitter.onComplete()
            } catch (e: IOException) {
                emitter.tryOnError(e)
            }

        }, BackpressureStrategy.LATEST)
    }
}
