/*
 * Converts a domain Warranty into a DTO that holds the warranty fields together with three receipt
 * file slots.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.WarrantyAndImagesDto
import com.ixnovio.android.data.dto.WarrantyDto
import com.ixnovio.android.model.Warranty
import org.threeten.bp.format.DateTimeFormatter

class WarrantyMapper {

    /**
     * registrationDate is always null, and the purchase date becomes text in the form
     * month/day/four-digit year.
     */
    fun transform(warranty: Warranty): WarrantyAndImagesDto {
        return WarrantyAndImagesDto(
            warranty = WarrantyDto(
                serial = warranty.serialNumber,
                model = warranty.modelNumber,
                retailer = warranty.retailer,
                purchaseDate = warranty.purchaseDate.format(DATE_FORMAT),
                registrationDate = null
            ),
            screenshot1 = warranty.receiptFile1,
            screenshot2 = warranty.receiptFile2,
            screenshot3 = warranty.receiptFile3,
        )
    }

    companion object {
        /**
         * DateTimeFormatter is immutable, so this one instance serves every call.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }
}
