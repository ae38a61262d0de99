/*
 * Turns a form state into the Warranty model, swapping the retailer index for its name from the
 * retailers string array.
 */
package com.ixnovio.android.ui.screens.warranty

import android.content.Context
import com.ixnovio.android.R
import com.ixnovio.android.model.Warranty

class WarrantyFormStateMapper(private val context: Context) {

    /**
     * A null purchaseDate throws IllegalStateException, and retailer must be a valid index into
     * the retailers array. Receipt files pass through as they are, null or not.
     */
    fun transform(state: WarrantyFormState): Warranty {
        return Warranty(
            serialNumber = state.serialNumber,
            modelNumber = state.modelNumber,
            retailer = context.resources.getStringArray(R.array.retailers)[state.retailer] ?: throw IllegalStateException("retailer is not set"),
            purchaseDate = state.purchaseDate ?: throw IllegalStateException("purchaseDate is not set"),
            receiptFile1 = state.receiptFile1,
            receiptFile2 = state.receiptFile2,
            receiptFile3 = state.receiptFile3
        )
    }
}
