/*
 * Builds the warranty form's reducer steps: each subclass holds its payload, and its transform
 * returns a new WarrantyFormState made with copy, leaving the input untouched. Edits to the user,
 * retailer, date or receipts switch Submit off, and only Validate turns it back on from isValid,
 * so each edit has to be followed by Validate. Sending, Succeed and Fail follow a submission.
 * Flags such as showDatePicker, showError and applyReceiptN stay set until ClearOneShotFlags
 * resets them.
 */
package com.ixnovio.android.ui.screens.warranty

import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.PartialStateChanges
import java.io.File
import org.threeten.bp.LocalDate

sealed class WarrantyFormStateChanges : PartialStateChanges<WarrantyFormState> {

    /**
     * Fills the form with the watch and its image and identity fields. It leaves
     * submitButtonEnabled as it was, so it does not force a new Validate.
     */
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
     * Marker with no members. Every implementer except ClearOneShotFlags sets submitButtonEnabled = false, so
     * any edit has to be validated again.
     */
    interface InvalidationChange

    class UserChanged(private val user: User) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(user = user, submitButtonEnabled = false)
    }

    class RetailerChanged(private val retailer: Int) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(retailer = retailer, submitButtonEnabled = false)
    }

    class PurchaseDateChanged(private val date: LocalDate) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(purchaseDate = date, submitButtonEnabled = false)
    }

    class ReceiptImagePicked(private val receiptNumber: Int, private val imageFile: File) : WarrantyFormStateChanges(), InvalidationChange {
        /**
         * receiptNumber picks one of three slots: with 2, the file goes into receiptFile2 and
         * applyReceipt2 is raised. Any number outside 1 to 3 returns the state unchanged, so
         * Submit is not disabled in that case either.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = when (receiptNumber) {
            1    -> state.copy(receiptFile1 = imageFile).copy(applyReceipt1 = true, submitButtonEnabled = false)
            2    -> state.copy(receiptFile2 = imageFile).copy(applyReceipt2 = true, submitButtonEnabled = false)
            3    -> state.copy(receiptFile3 = imageFile).copy(applyReceipt3 = true, submitButtonEnabled = false)
            else -> state
        }
    }

    class ReceiptImageDeleted(private val receiptNumber: Int) : WarrantyFormStateChanges(), InvalidationChange {
        override fun transform(state: WarrantyFormState): WarrantyFormState = when (receiptNumber) {
            // Deleting sets the slot's file to null but still raises its applyReceipt flag, so the
            // empty slot is applied like a new pick. Other numbers are ignored.
            1    -> state.copy(receiptFile1 = null, applyReceipt1 = true, submitButtonEnabled = false)
            2    -> state.copy(receiptFile2 = null, applyReceipt2 = true, submitButtonEnabled = false)
            3    -> state.copy(receiptFile3 = null, applyReceipt3 = true, submitButtonEnabled = false)
            else -> state
        }
    }

    object DatePickerShown : WarrantyFormStateChanges() {
        /**
         * Only raises the flag, which stays true until ClearOneShotFlags lowers it.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(showDatePicker = true)
    }

    object ClearOneShotFlags : WarrantyFormStateChanges(), InvalidationChange {
        /**
         * Touches neither submitButtonEnabled nor error, so after the error flag is cleared the
         * Throwable is still held in state.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            showDatePicker = false,
            showNotEligible = false,
            showError = false,
            applyReceipt1 = false,
            applyReceipt2 = false,
            applyReceipt3 = false
        )
    }

    /**
     * This is the only change that can enable Submit. It recomputes submitButtonEnabled from the whole
     * state.
     */
    object Validate : WarrantyFormStateChanges() {
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(submitButtonEnabled = state.isValid())
    }

    object Sending : WarrantyFormStateChanges() {
        /**
         * Submit stays hidden while the request is in flight. Only Fail shows it again, set back to
         * true.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            progressVisible = true,
            submitButtonVisible = false
        )
    }

    /**
     * The returned watch decides showNotEligible, so an expired warranty raises it even though
     * success is true. submitButtonVisible stays false, as Sending left it.
     */
    class Succeed(private val watch: Watch) : WarrantyFormStateChanges() {
        /**
         * Clears any earlier error and showError, so the form no longer shows a failure after
         * a retry succeeds.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            progressVisible = false,
            error = null,
            success = true,
            showNotEligible = watch.isWarrantyExpired,
            showError = false
        )
    }

    class Fail(private val error: Throwable) : WarrantyFormStateChanges() {
        /**
         * Leaves success and submitButtonEnabled as they were, so Submit comes back in its earlier
         * enabled state and a retry needs no new Validate.
         */
        override fun transform(state: WarrantyFormState): WarrantyFormState = state.copy(
            progressVisible = false,
            error = error,
            submitButtonVisible = true,
            showError = true
        )
    }

}
