/*
 * Builds one domain Watch from a synced user record by combining the model from WatchModelMapper
 * with optional warranty details, and always marks the result as synced.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.UserSyncDto
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.util.localDateFromEpochMillis

class UserSyncMapper(
    private val watchModelMapper: WatchModelMapper,
) {
    fun transform(userSyncDto: UserSyncDto): Watch {
        // error() throws IllegalStateException here, so a Watch is never built with a null serial.
        val serialNumber = userSyncDto.watch.serial ?: error("Serial number not returned")

        val watchModel = watchModelMapper.transform(userSyncDto.watch)

        // With no warranty, both dates and the country stay null and the receipt list is empty.
        // Receipt links become Receipts numbered from 1 (three links give 1, 2, 3), each with no
        // local path.
        return Watch(
            serialNumber = serialNumber,
            watchModel = watchModel,
            registrationDate = userSyncDto.warranty?.registrationDate?.let { localDateFromEpochMillis(it.toLong()) },
            purchaseDate = userSyncDto.warranty?.purchaseDate?.let { localDateFromEpochMillis(it.toLong()) },
            purchaseReceipts = userSyncDto.warranty?.receiptImageLinks?.let { receiptImages ->
                receiptImages.mapIndexed { index, url ->
                    Receipt(
                        number = index + 1,
                        localPath = null,
                        remoteUri = url,
                    )
                }
            } ?: emptyList(),
            synced = true,
            country = userSyncDto.warranty?.country,
        )
    }
}
