/*
 * Reduces domain watches to serial and model number pairs in a UserWatchesDto, keeping list order;
 * every other watch field is dropped.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.UserWatch
import com.ixnovio.android.data.dto.UserWatchesDto
import com.ixnovio.android.model.Watch

class UserWatchMapper {

    fun transform(watches: List<Watch>): UserWatchesDto {
        return UserWatchesDto(
            watches = watches.map { watch ->
                UserWatch(
                    serialNumber = watch.serialNumber,
                    modelNumber = watch.watchModel.modelNumber,
                )
            }
        )
    }
}
