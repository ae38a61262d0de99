/*
 * Turns capture clicks into scan-screen states: each click shoots one photo with the camera the
 * view passes in, rotates it, writes it to a cache file, uploads it for tag OCR and maps the reply
 * to a state. Load intents reset the screen to Idle. One shared state stream feeds both rendering
 * and a delayed jump to the results screen on Success. Known network and recognition failures
 * become error states, and any other error is passed on.
 */
package com.ixnovio.android.ui.screens.scan.tag

import android.content.Context
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.MultipartRequestCreator
import com.ixnovio.android.data.api.OcrService
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.dto.OcrTagResponseDto
import com.ixnovio.android.data.mapper.OcrResponseMapper
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.exceptions.ExistingWatchException
import com.ixnovio.android.model.exceptions.SerialNotRecognizedException
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.Rotation
import com.ixnovio.android.ui.util.RxLog
import com.ixnovio.android.ui.util.logPhoto
import com.ixnovio.android.ui.util.rotate
import com.ixnovio.android.ui.util.saveAs
import io.fotoapparat.Fotoapparat
import io.fotoapparat.result.BitmapPhoto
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
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.text.random
import retrofit2.HttpException
import timber.log.Timber

class ScanTagPresenter(
  private val context: Context,
  private val ocrService: OcrService,
  private val ocrResponseMapper: OcrResponseMapper,
  private val watchDao: WatchDao,
  private val authRepository: AuthRepository,
  private val navigator: Navigator
) : BaseMviPresenter<ScanTagView, ScanTagState>() {

  /**
   * Each capture overwrites this one cache file, and the upload reads it back, so the save must
   * finish before the request is built.
   */
  private val file = File(context.cacheDir, "back.jpg")

  override fun bindIntents() {
    // switchMap drops a running scan when a new capture click arrives, and startWith makes Loading
    // the first state of each scan. Errors are handled inside the switchMap, so a handled failure
    // ends only that scan and not the click stream.
    val state = Observable
        .merge(
            intent { it.intentBtnCaptureClicks() }.switchMap { fotoapparat ->
              fotoapparat.photos()
                  .doOnNext {
                    // Stops the camera as soon as the photo arrives, before rotation and upload
                    // run.
                    fotoapparat.stop()
                  }
                  .doOnNext(::logPhoto)
                  .map { it.bitmap.rotate(context, Rotation.CW90) }
                  .doOnNext { Timber.d("Dimensions after rotation: ${it.width} x ${it.height}") }
                  .observeOn(Schedulers.io())
                  .doOnNext { it.saveAs(file) }
                  .concatMap {
                    // Built after the save step on the io thread, so it sends the photo just
                    // written; handleOcrResponse turns the reply into one Success or an error.
                    ocrService.recognizeWatchTag(MultipartRequestCreator.imageBodyPart("image", file))
                        .toObservable()
                        .concatMap(::handleOcrResponse)
                  }
                  .doOnNext {
                    Timber.e("Analytics scanWatchTagOCR")
                    Analytics.logEvent("scanWatchOCR", null)
                    Analytics.logEventSalesForce("MpA1Slbj", null)
                  }
                  .doOnError(RxLog.logError())
                  .onErrorResumeNext { error: Throwable -> handleError(error) }
                  .startWith(ScanTagState.Loading)
            },
            intent { it.intentLoad() }.map { ScanTagState.Idle }
        )
        .observeOn(AndroidSchedulers.mainThread())
        .share()

    // share() above lets this subscriber and the render subscription use one upstream, so a
    // capture is uploaded once. Each Success reaches navigation one second after it is rendered.
    compositeDisposable += state
        .filter { it is ScanTagState.Success }
        .cast(ScanTagState.Success::class.java)
        .delay(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          navigator.scanResults(it.results, false)
        }

    subscribeViewState(state, ScanTagView::render)
  }

  /**
   * Autofocuses, then takes a picture at original resolution, with the work subscribed on the
   * computation scheduler.
   */
  private fun Fotoapparat.photos(): Observable<BitmapPhoto> {
    return autoFocus().takePicture()
        .toBitmap(originalResolution())
        .toObservable()
        .subscribeOn(Schedulers.computation())
  }

  /**
   * HTTP errors, socket and host failures and NoSuchElementException become NetworkError with the
   * cause attached. The two recognition exceptions map to fixed states. Any other error is
   * re-emitted and ends the state stream.
   */
  private fun handleError(error: Throwable): Observable<out ScanTagState> {
    return when (error) {
      is UnknownHostException,
      is ConnectException,
      is HttpException,
      is SocketException,
      is NoSuchElementException,
      is SocketTimeoutException -> Observable.just(ScanTagState.NetworkError(error))
      is SerialNotRecognizedException -> Observable.just(ScanTagState.SerialNotRecognizedError)
      is ExistingWatchException -> Observable.just(ScanTagState.WatchAlreadyScanned)
      else -> Observable.error(error)
    }
  }

  /**
   * A blank serial fails with SerialNotRecognizedException. Otherwise the serial is looked up in
   * the local store: a stored watch becomes ExistingWatchException, and no match leads to a
   * Success built from the mapped reply. For the literal "None", the mapper gets "GEN" plus 17
   * random characters, 20 in all.
   */
  private fun handleOcrResponse(ocrResponse: OcrTagResponseDto): Observable<out ScanTagState> {
    if (ocrResponse.serialNumber.isNotBlank()) {
      if (ocrResponse.serialNumber == "None") {
        // No serial was read: the result gets a generated "GEN" serial instead
        return watchDao.getWatch(ocrResponse.serialNumber)
            .flatMapObservable {
              Observable.error<ScanTagState>(
                  ExistingWatchException)
            }
            .switchIfEmpty(Single.just(ocrResponse)
                .map { ocrResponseMapper.transform(ocrResponse, "GEN" + getRandomSerial(17)) }
                .map { ScanTagState.Success(it) }
                .toObservable()
            )
      } else {
        return watchDao.getWatch(ocrResponse.serialNumber)
            .flatMapObservable { Observable.error<ScanTagState>(ExistingWatchException) }
            .switchIfEmpty(Single.just(ocrResponse)
                .map { ocrResponseMapper.transform(it) }
                .map { ScanTagState.Success(it) }
                .toObservable()
            )
      }
    } else {
      return Observable.error(SerialNotRecognizedException)
    }
  }

  /**
   * Draws each character independently from 62 letters and digits; a length of 0 gives an empty
   * string, and 3 might give "aZ7".
   */
  fun getRandomSerial(length: Int): String = (1..length)
      .map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random(Random) }
      .joinToString("")

}
