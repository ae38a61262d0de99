/*
 * Presents the camera screen as an MVI presenter: five view intents are each mapped to streams of
 * ReceiptCameraState, merged and rendered on the main thread. A capture takes a picture with the
 * Fotoapparat instance the view supplies, rotates it, writes it to a temp file and emits
 * PhotoTaken with that file's URI. Gallery picks are decoded and written into the same file.
 * Retake returns to Idle, and Use turns the latest PhotoTaken state into Success.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import android.content.Context
import android.net.Uri

import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.BitmapLoader
import com.ixnovio.android.ui.util.FileUtils
import com.ixnovio.android.ui.util.Rotation
import com.ixnovio.android.ui.util.RxLog
import com.ixnovio.android.ui.util.logPhoto
import com.ixnovio.android.ui.util.rotate
import com.ixnovio.android.ui.util.saveAs

import io.fotoapparat.Fotoapparat
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.adapter.rxjava2.toObservable
import io.fotoapparat.result.transformer.originalResolution
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import java.io.File

import timber.log.Timber

class ReceiptCameraPresenter(
  private val context: Context,
  private val bitmapLoader: BitmapLoader
) : BaseMviPresenter<ReceiptCameraView, ReceiptCameraState>(
    ReceiptCameraState.Idle) {

  /**
   * Resolved once per presenter. Capture and gallery both write here, so each new photo overwrites
   * the previous one.
   */
  private val imageFile: File = getImageFile()

  override fun bindIntents() {

    // A URI passed in from outside is parsed, turned back into a string and reported as PhotoTaken
    // without touching imageFile.
    val loadPicture = intent(ReceiptCameraView::intentLoadImage)
        .map { Uri.parse(it) }
        .map { ReceiptCameraState.PhotoTaken(it.toString()) }

    // switchMap drops a capture still in progress when a new click arrives. Processing is emitted
    // first, and the camera is stopped once the photo arrives. CameraException becomes an Error
    // state; any other error is passed on into the merged stream.
    val takePhotos = intent(ReceiptCameraView::intentBtnCaptureClicks)
        .switchMap { fotoapparat ->
          photos(fotoapparat)
              .doOnNext { fotoapparat.stop() }
              .doOnNext { logPhoto(it) }
              .subscribeOn(Schedulers.computation())
              .map { (bitmap,_) -> bitmap.rotate(context, Rotation.CW270) }
              .doOnNext { Timber.d("Dimensions after rotation: ${it.width} x ${it.height}") }
              .observeOn(Schedulers.io())
              .doOnNext { it.saveAs(imageFile) }
              .doOnError(RxLog.logError())
              .map<ReceiptCameraState> {
                val imageUri = Uri.fromFile(imageFile).toString()
                ReceiptCameraState.PhotoTaken(imageUri) }
              .onErrorResumeNext(::handleError)
              .startWith(ReceiptCameraState.Processing)
        }

    // The gallery path emits no Processing state. Each image is loaded and saved off the main
    // thread, and an image that fails is an Error state, so later picks still work.
    val pickFromGallery = intent(ReceiptCameraView::intentGalleryResults)
        .switchMap { uri ->
          Observable.just(uri)
              .observeOn(Schedulers.io())
              .map { bitmapLoader.loadBitmap(Uri.parse(it)) }
              .doOnNext { it.saveAs(imageFile) }
              .doOnError(RxLog.logError())
              .map<ReceiptCameraState> {
                val imageUri = Uri.fromFile(imageFile).toString()
                ReceiptCameraState.PhotoTaken(imageUri)
              }
              .onErrorReturn { ReceiptCameraState.Error(it) }
        }

    val retakePhoto =
        intent(ReceiptCameraView::intentBtnRetakeClicks)
            .map { ReceiptCameraState.Idle }

    // withLatestFrom pairs the click with the last view state. ofType drops clicks made while that
    // state is not PhotoTaken, so Use does nothing in Idle, Processing or Error.
    val usePhoto = intent(ReceiptCameraView::intentBtnUseClicks)
        .withLatestFrom(getViewStateObservable())
        .map { (_, state) -> state }
        .ofType(ReceiptCameraState.PhotoTaken::class.java)
        .map { it.imageUri }
        .map { ReceiptCameraState.Success(it) }

    // observeOn moves every state onto the main thread before render, whichever scheduler produced
    // it.
    val viewStateObservable = Observable
        .mergeArray(
            loadPicture,
            takePhotos,
            pickFromGallery,
            retakePhoto,
            usePhoto
        )
        .observeOn(AndroidSchedulers.mainThread())

    subscribeViewState(viewStateObservable, ReceiptCameraView::render)
  }

  /**
   * Autofocuses, takes a picture and converts it to a bitmap at original resolution. The result is
   * adapted to a single-item Observable that is subscribed on the computation scheduler.
   */
  private fun photos(fotoapparat: Fotoapparat): Observable<BitmapPhoto> {
    return fotoapparat
        .autoFocus()
        .takePicture()
        .toBitmap(originalResolution())
        .toObservable()
        .subscribeOn(Schedulers.computation())
  }

  /**
   * Only a CameraException is turned into an Error state; any other throwable is re-emitted as an
   * error.
   */
  private fun handleError(error: Throwable): Observable<out ReceiptCameraState> {
    return if (error is CameraException) {
      Observable.just(ReceiptCameraState.Error(error))
    } else {
      Observable.error(error)
    }
  }


  private fun getImageFile(): File = FileUtils.getTempFile(context)
}
