/*
 * Drives the warranty registration form as an MVI loop, where every view intent becomes a
 * WarrantyFormStateChanges value and scan folds these into one WarrantyFormState that is rendered
 * on the main thread. Each InvalidationChange is followed by Validate, so validation runs after
 * form edits, while date-picker clicks skip that step. A submit click takes the latest view state,
 * maps it into a WarrantyAndImagesDto and runs submitWarranty, whose Sending, Succeed or Fail
 * changes return through the same reducer.
 */
package com.ixnovio.android.ui.screens.warranty

import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.api.UserWatchService
import com.ixnovio.android.data.api.WarrantyService
import com.ixnovio.android.data.assets.ReceiptAssetManager
import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.dto.UserWatch
import com.ixnovio.android.data.dto.WarrantyAndImagesDto
import com.ixnovio.android.data.mapper.WarrantyMapper
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.screens.profile.ProfileStateMapper
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.skeleton.MviView
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import java.util.Locale

class WarrantyFormPresenter(
  private val watchDao: WatchDao,
  private val warrantyService: WarrantyService,
  private val userWatchService: UserWatchService,
  private val userDao: UserDao,
  private val userService: UserService,
  private val warrantyMapper: WarrantyMapper,
  private val profileStateMapper: ProfileStateMapper,
  private val warrantyFormStateMapper: WarrantyFormStateMapper,
  private val receiptAssetManager: ReceiptAssetManager
) : BaseMviPresenter<WarrantyFormView, WarrantyFormState>() {

  /**
   * Seed of the scan, so it is the first state rendered before any intent arrives.
   */
  private var initialState = WarrantyFormState()

  @Suppress("UNCHECKED_CAST")
  override fun bindIntents() {

    val actions = Observable.mergeArray(
        // Initialization:
        intent(WarrantyFormView::intentLoad)
            .map {
              // The display name is picked by the device's language code, such as "en", and the
              // serial number comes from the loaded watch itself rather than its model.
              WarrantyFormStateChanges.Loaded(
                  it,
                  it.watchModel.frontImageUri,
                  it.watchModel.displayName(Locale.getDefault().language),
                  it.watchModel.modelNumber,
                  it.serialNumber
              )
            },
        intent(WarrantyFormView::intentLoadUser).map { WarrantyFormStateChanges.UserChanged(it) },
        // Retailer Spinner:
        intent(WarrantyFormView::intentRetailerSpinnerChanges).map {
          WarrantyFormStateChanges.RetailerChanged(it)
        },
        intent(WarrantyFormView::intentPurchaseDatePickerResults).map {
          WarrantyFormStateChanges.PurchaseDateChanged(it)
        },
        intent(WarrantyFormView::intentReceiptImagePickerResults).flatMap {
          // Sent as a one-shot, so the picked-image change is followed at once by
          // ClearOneShotFlags.
          oneShot(
              WarrantyFormStateChanges.ReceiptImagePicked(
                  it.first, it.second
              )
          )
        },
        intent(WarrantyFormView::intentReceiptDeleteButtonClicks).map {
          WarrantyFormStateChanges.ReceiptImageDeleted(
              it
          )
        },
        intent(WarrantyFormView::intentSubmitButtonClicks)
            .withLatestFrom(getViewStateObservable())
            .switchMap { (_, currentState) ->
              Observable.just(currentState)
                  .map(warrantyFormStateMapper::transform)
                  .map { warrantyMapper.transform(it) }
                  .concatMap {
                    // switchMap drops an unfinished submission when submit is clicked again; the
                    // saved watch gets today as registration date and the purchase date held in
                    // the current state.
                    submitWarranty(
                        currentState.watch!!.copy(
                            registrationDate = LocalDate.now(),
                            purchaseDate = currentState.purchaseDate
                        ), it
                    )
                  }
            }
    ).concatMap { stateChanges ->
      when (stateChanges) {
        is WarrantyFormStateChanges.InvalidationChange -> Observable.fromArray(
            stateChanges,
            WarrantyFormStateChanges.Validate
        )
        else -> Observable.just(stateChanges)
      }
    }
        //left out of invalidation chain, as it is an independent ('one shot') flag which should not invalidate the form
        .mergeWith(
            intent(WarrantyFormView::intentPurchaseDateClicks).flatMap {
              oneShot(
                  WarrantyFormStateChanges.DatePickerShown
              )
            }
        )

    // scan emits initialState first, then one state per change; doOnError only logs, so an error
    // still ends the state stream.
    subscribeViewState(
        actions.scan(initialState, ::reducer).doOnError(
            RxLog.logError()
        ).observeOn(AndroidSchedulers.mainThread()),
        MviView<WarrantyFormState>::render
    )
  }

  /**
   * Runs the save steps strictly in sequence through andThen, emitting Sending first, then Succeed
   * once every step completes, or Fail plus ClearOneShotFlags if a step after the user-watch store
   * errors.
   */
  private fun submitWarranty(
    watch: Watch,
    warrantyAndImages: WarrantyAndImagesDto
  ): Observable<WarrantyFormStateChanges> {
    val userWatch = UserWatch(watch.serialNumber, watch.watchModel.modelNumber)
    // onErrorComplete lets a failed user-watch store count as done, so the warranty is still sent;
    // receipts are then numbered from 1 over the non-null screenshots only, so with screenshot1
    // null and the other two set, screenshot2 becomes receipt 1 and screenshot3 receipt 2.
    return userWatchService.storeWatch(userWatch).subscribeOn(Schedulers.io())
        .onErrorComplete()
        .andThen(
            WarrantyService.storeWarrantyAndImages(warrantyService, warrantyAndImages)
        )
        .andThen(
            watchDao.update(
                watch.copy(
                    purchaseReceipts = listOfNotNull(
                        warrantyAndImages.screenshot1,
                        warrantyAndImages.screenshot2,
                        warrantyAndImages.screenshot3
                    ).mapIndexed { index, file -> Receipt(index + 1, file, null) }
                )
            )
        )
        .andThen(
            Completable.fromCallable {
              // Wrapped in fromCallable, so an exception thrown while copying becomes a Fail
              // change instead of escaping the chain.
              receiptAssetManager.copyReceipts(
                  watch.serialNumber,
                  warrantyAndImages.screenshot1,
                  warrantyAndImages.screenshot2,
                  warrantyAndImages.screenshot3
              )
            }
        )
        .toObservable<WarrantyFormStateChanges>()
        .defaultIfEmpty(WarrantyFormStateChanges.Succeed(watch))
        .onErrorResumeNext { error: Throwable ->
          oneShot(
              WarrantyFormStateChanges.Fail(
                  error
              )
          )
        }
        .startWith(WarrantyFormStateChanges.Sending)
  }

  /**
   * Delegates to the change's own transform, so each change type decides how it updates the
   * previous state.
   */
  private fun reducer(
    previousState: WarrantyFormState,
    partialStateChanges: WarrantyFormStateChanges
  ): WarrantyFormState =
    partialStateChanges.transform(previousState)

  /**
   * Emits the change and then ClearOneShotFlags, so a flag set by the first is reduced away in the
   * very next state.
   */
  private fun oneShot(oneShotChange: WarrantyFormStateChanges)
      : Observable<WarrantyFormStateChanges> = Observable.fromArray(
      oneShotChange,
      WarrantyFormStateChanges.ClearOneShotFlags
  )

}
