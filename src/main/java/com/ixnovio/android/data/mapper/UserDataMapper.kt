/*
 * Turns a user data response into domain Watch objects, in order, by passing each entry through
 * UserSyncMapper.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.UserDataDto
import com.ixnovio.android.model.Watch

class UserDataMapper(
    private val userSyncMapper: UserSyncMapper,
) {
    /**
     * If any entry lacks a serial, UserSyncMapper throws and the whole list fails.
     */
    fun transform(userDataDto: UserDataDto): List<Watch> {
        return userDataDto.watches
            .map { userSyncDto -> userSyncMapper.transform(userSyncDto) }
    }
}
