/*
 * Holds the warranty form's screen state as an immutable ViewState: the watch and user, entered
 * model and serial details, retailer, purchase date, up to three receipt files, and flags for
 * progress, dialogs and the submit button. Every field is a val, so a change needs a new instance,
 * for example through copy.
 */
package com.ixnovio.android.ui.screens.warranty

import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.ViewState
import java.io.File
import org.threeten.bp.LocalDate

data class WarrantyFormState(
    val watch: Watch? = null,
    private val user: User? = null,
    val imageUri: String? = null,
    val modelName: String = "",
    val modelNumber: String = "",
    val serialNumber: String = "",
    val retailer: Int = 0,
    val purchaseDate: LocalDate? = null,
    val receiptFile1: File? = null,
    val receiptFile2: File? = null,
    val receiptFile3: File? = null,
    private val receiptNotAdded: Boolean = false,
    val progressVisible: Boolean = false,
    val submitButtonEnabled: Boolean = false,
    val submitButtonVisible: Boolean = true,
    val error: Throwable? = null,
    val success: Boolean = false,
    val showDatePicker: Boolean = false,
    val showNotEligible: Boolean = true,
    val showError: Boolean = false,
    val applyReceipt1: Boolean = false,
    val applyReceipt2: Boolean = false,
    val applyReceipt3: Boolean = false
) : ViewState {

    fun isValid(): Boolean {
        // Requires a nonzero retailer and a purchase date that is set and not in the future. Today
        // passes because isAfter is strict; tomorrow fails.
        return retailer != 0 && purchaseDate != null && !purchaseDate.isAfter(LocalDate.now())
    }

    companion object
}
