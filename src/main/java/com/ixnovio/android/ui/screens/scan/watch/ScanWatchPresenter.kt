/*
 * Turns the scan screen's user intents into one stream of ScanWatchState that both renders the
 * view and drives navigation. A capture click takes a full-resolution photo, rotates it, writes it
 * to a cache file, uploads that file for OCR, and maps the reply to Success or an error state
 * after checking the local watch store. The merged stream is shared, so the render subscription
 * and the three navigation subscriptions all see the same emissions.
 */
package com.ixnovio.android.ui.screens.scan.watch

import android.content.Context
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.MultipartRequestCreator
import com.ixnovio.android.data.api.OcrService
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.dto.OcrResponseDto
import com.ixnovio.android.data.mapper.OcrResponseMapper
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.exceptions.ExistingWatchException
import com.ixnovio.android.model.exceptions.SerialNotRecognizedException
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.ManualRecognition
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.NetworkError
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.SerialNotRecognizedError
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.Success
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.VideoGuide
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchState.WatchAlreadyScanned
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.Rotation
import com.ixnovio.android.ui.util.RxLog
import com.ixnovio.android.ui.util.logPhoto
import com.ixnovio.android.ui.util.rotate
import com.ixnovio.android.ui.util.saveAs
import io.fotoapparat.Fotoapparat
import io.fotoapparat.result.adapter.rxjava2.toObservable
import io.fotoapparat.result.transformer.originalResolution
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import retrofit2.HttpException
import timber.log.Timber

class ScanWatchPresenter(
    private val context: Context,
    private val ocrService: OcrService,
    private val ocrResponseMapper: OcrResponseMapper,
    private val watchDao: WatchDao,
    private val authRepository: AuthRepository,
    private val navigator: Navigator
) : BaseMviPresenter<ScanWatchView, ScanWatchState>() {

    /**
     * Every capture overwrites this same cache file, and the upload reads it back, so the save
     * step must finish before the OCR request is built.
     */
    private val file = File(context.cacheDir, "back.jpg")

    override fun bindIntents() {
        // share() multicasts one upstream to the four subscribers below; without it each
        // subscriber would run its own camera and OCR pipeline per click. switchMap drops an
        // earlier click's pipeline when a new click arrives, and Loading is emitted before the
        // photo is taken. Errors handled inside switchMap become states, so the outer stream stays
        // alive; only errors that handleError rethrows reach it.
        val state = Observable
            .merge(
                intent(ScanWatchView::intentBtnCaptureClicks)
                    .switchMap { fotoapparat ->
                        photos(fotoapparat)
                            .doOnNext { fotoapparat.stop() }
                            .doOnNext { logPhoto(it) }
                            .map { it.bitmap.rotate(context, Rotation.CW90) }
                            .doOnNext { Timber.d("Dimensions after rotation: ${it.width} x ${it.height}") }
                            .observeOn(Schedulers.io())
                            .doOnNext { it.saveAs(file) }
                            .concatMap {
                                // The request is built only when an item arrives, which is after
                                // saveAs has written the rotated bitmap; the part is named
                                // "image".
                                ocrService.recognizeBackplate(MultipartRequestCreator.imageBodyPart("image", file))
                                    .toObservable()
                                    .concatMap { handleOcrResponse(it) }
                            }
                            .doOnNext {
                                // Runs only for Success, since handleOcrResponse emits nothing
                                // else and failures skip doOnNext.
                                Timber.e("Analytics scanWatchOCR")
                                Analytics.logEvent("scanWatchOCR", null)
                                Analytics.logEventSalesForce("MpA1Slbj", null)
                            }
                            .doOnError(RxLog.logError())
                            .onErrorResumeNext { error: Throwable -> handleError(error) }
                            .startWith(ScanWatchState.Loading)
                    },
                intent(ScanWatchView::intentLoad)
                    .map { ScanWatchState.Idle },
                intent(ScanWatchView::intentManualRecognitionClicks)
                    .map { ManualRecognition },
                intent(ScanWatchView::intentVideoGuideClicks)
                    .map { VideoGuide }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .share()

        // Forward the user to results after a short delay
        compositeDisposable += state
            .filter { it is Success }
            .cast(Success::class.java)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigator.scanResults(it.results, false) }

        // ManualRecognition and VideoGuide are objects, so == matches the single instance, and
        // each click navigates once.
        compositeDisposable += state
            .filter { it == ManualRecognition }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                navigator.scanManualRecognition()
            }

        compositeDisposable += state
            .filter { it == VideoGuide }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Uses the presenter's constructor context, not one taken from the view.
                navigator.playVideoTutorial(this.context)
            }

        // Subscribe the view with the state we've created
        subscribeViewState(state, ScanWatchView::render)
    }

    /**
     * Receive an observable that resolves to a photo taken at camera original resolution.
     */
    private fun photos(fotoapparat: Fotoapparat) = fotoapparat
        .autoFocus()
        .takePicture()
        .toBitmap(originalResolution())
        .toObservable()
        .subscribeOn(Schedulers.computation())

    /**
     * Network and HTTP failures become NetworkError carrying the cause, and the two recognition
     * exceptions map to their own states. Any other error is rethrown, passes through switchMap
     * and ends the whole merged state stream, so later clicks get no response.
     */
    private fun handleError(error: Throwable): Observable<out ScanWatchState> = when (error) {
        is UnknownHostException,
        is ConnectException,
        is HttpException,
        is SocketException,
        is SocketTimeoutException -> Observable.just(NetworkError(error))
        is SerialNotRecognizedException -> Observable.just(SerialNotRecognizedError)
        is ExistingWatchException -> Observable.just(WatchAlreadyScanned)
        else -> Observable.error(error)
    }

    /**
     * A blank serial fails with SerialNotRecognizedException. Otherwise the local store is queried
     * for the serial: if it yields a watch the result is ExistingWatchException, and only when it
     * completes empty is the reply mapped to Success.
     */
    private fun handleOcrResponse(ocrResponse: OcrResponseDto): Observable<out ScanWatchState> {

        return if (ocrResponse.serialNumber.isNotBlank()) {
            // "None" means no serial was read: generate one
            if (ocrResponse.serialNumber == "None") {
                // The lookup uses the literal serial from the reply, while the mapper receives a
                // generated serial: "GEN" plus 17 random characters, 20 characters in all.
                watchDao.getWatch(ocrResponse.serialNumber)
                        .flatMapObservable { Observable.error<ScanWatchState>(ExistingWatchException) }
                        .switchIfEmpty(
                                Single.just(ocrResponse)
                                        .map { ocrResponseMapper.transform(ocrResponse, "GEN" + getRandomSerial(17)) }
                                        .map { Success(it) }
                                        .toObservable()
                        )

            } else {
                // The one-argument transform is used here, with no generated serial.
                watchDao.getWatch(ocrResponse.serialNumber)
                        .flatMapObservable { Observable.error<ScanWatchState>(ExistingWatchException) }
                        .switchIfEmpty(
                                Single.just(ocrResponse)
                                        .map { ocrResponseMapper.transform(it) }
                                        .map { Success(it) }
                                        .toObservable()
                        )
            }

        }else{
            // Caught by handleError downstream and turned into SerialNotRecognizedError.
            Observable.error(SerialNotRecognizedException)
        }
    }

    /**
     * Draws each of the length characters independently from the pool with kotlin.random.Random's
     * default generator, so results differ between calls and may repeat. A length of 0 or less
     * yields an empty string, because the range 1..length is then empty.
     */
    fun getRandomSerial(length: Int): String {
        val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789"
        return (1..length)
                .map { charPool.random(Random) }
                .joinToString("")
    }
}
