/*
 * Passes user inserts and the delete call straight to UserDao and returns its Completable.
 */
package com.ixnovio.android.data.repositories

import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.model.User

import io.reactivex.Completable

class LocalUserStore(private val userDao: UserDao) {
    fun insert(user: User): Completable = userDao.insertOrReplace(user)

    fun delete(): Completable = userDao.delete()
}
