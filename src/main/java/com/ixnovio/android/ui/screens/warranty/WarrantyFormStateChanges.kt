package com.ixnovio.android.ui.screens.warranty

import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.PartialStateChanges
import java.io.File
import org.threeten.bp.LocalDate

/**
 * Each subclass is one reducer step: it takes the current form state and returns a changed copy of
 * it.
 */
sealed class WarrantyFormStateChanges : PartialStateChanges<WarrantyFormState> {

    class Loaded(
        private val watch: Watch,
        private val imageUri: String?,
        private val modelName: String,
        private val modelNumber: String,
        private val serialNumber: String
    ) : WarrantyFormStateChanges() {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            watch = watch,
            imageUri = imageUri,
            modelName = modelName,
            modelNumber = modelNumber,
            serialNumber = serialNumber
        )
    }

    /**
     * Marker with no members. Every implementer except ClearOneShotFlags sets valid = false, so
     * any edit has to be validated again.
     */
    interface InvalidationChange

    class UserChanged(private val user: User) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(user = user, valid = false)
    }

    class RetailerChanged(private val retailer: Int) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(retailer = retailer, valid = false)
    }

    class PurchaseDateChanged(private val date: LocalDate) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(purchaseDate = date, valid = false)
    }

    class ReceiptImagePicked(private val receiptNumber: Int, private val imageFile: File) : WarrantyFormStateChanges(), InvalidationChange {
        /**
         * Only receipt slots 1 to 3 exist. Any other number returns the state unchanged.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = when (receiptNumber) {
            1    -> state.copy(receiptFile1 = imageFile).copy(receiptFile1Invalidated = true, valid = false)
            2    -> state.copy(receiptFile2 = imageFile).copy(receiptFile2Invalidated = true, valid = false)
            3    -> state.copy(receiptFile3 = imageFile).copy(receiptFile3Invalidated = true, valid = false)
            else -> state
        }
    }

    class ReceiptImageDeleted(private val receiptNumber: Int) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = when (receiptNumber) {
            1    -> state.copy(receiptFile1 = null, receiptFile1Invalidated = true, valid = false)
            2    -> state.copy(receiptFile2 = null, receiptFile2Invalidated = true, valid = false)
            3    -> state.copy(receiptFile3 = null, receiptFile3Invalidated = true, valid = false)
            else -> state
        }
    }

    object DatePickerShown : WarrantyFormStateChanges() {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(datePickerDialogShowing = true)
    }

    /**
     * Resets the flags that should act only once (dialog shown, registered, failed, receipt
     * invalidated). Without this, a later state would trigger them again.
     */
    object ClearOneShotFlags : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            datePickerDialogShowing = false,
            registered = false,
            warrantyFailed = false,
            receiptFile1Invalidated = false,
            receiptFile2Invalidated = false,
            receiptFile3Invalidated = false
        )
    }

    /**
     * This is the only change that can set valid to true. It recomputes valid from the whole
     * state.
     */
    object Validate : WarrantyFormStateChanges() {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(valid = state.isValid())
    }

    object Sending : WarrantyFormStateChanges() {
        /**
         * canHandleError stays false while the request is in flight. Only Fail sets it back to
         * true.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            loading = true,
            canHandleError = false
        )
    }

    class Succeed(private val watch: Watch) : WarrantyFormStateChanges() {
        /**
         * Clears any earlier error and warrantyFailed, so the form no longer shows a failure after
         * a retry succeeds.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            loading = false,
            error = null,
            success = true,
            registered = watch.isWarrantyExpired(),
            warrantyFailed = false
        )
    }

    class Fail(private val error: Throwable) : WarrantyFormStateChanges() {
        /**
         * Leaves success unchanged. The error remains until a later Succeed clears it.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            loading = false,
            error = error,
            canHandleError = true,
            warrantyFailed = true
        )
    }

}
