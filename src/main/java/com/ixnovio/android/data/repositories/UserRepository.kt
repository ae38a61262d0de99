/*
 * Both insert and delete go only to the local store and return the DAO's Completable unchanged.
 */
package com.ixnovio.android.data.repositories

import com.ixnovio.android.model.User

import io.reactivex.Completable

class UserRepository(localStore: LocalUserStore, remoteStore: RemoteUserStore) {
    private val localStore = localStore
    private val remoteStore = remoteStore

    fun insert(user: User): Completable = localStore.insert(user)
    fun delete(): Completable = localStore.delete()
}
