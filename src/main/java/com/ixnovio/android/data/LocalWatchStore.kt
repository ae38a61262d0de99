/*
 * Wraps WatchDao for local watch storage. Every method delegates straight to the DAO except
 * saveWatches, which replaces the whole stored set with the given list and marks each entry
 * synced.
 */
package com.ixnovio.android.data

import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.model.Watch
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class LocalWatchStore(private val watchDao: WatchDao) {

    fun getWatch(serialNumber: String): Maybe<Watch> = watchDao.getWatch(serialNumber)

    fun getAll(): Observable<List<Watch>> {
        return watchDao.allWatches()
    }

    fun insert(watches: List<Watch>): Completable {
        return watchDao.insertOrThrow(watches)
    }

    /**
     * An empty list is dropped by the filter, so the Completable finishes without touching the
     * table and the existing rows stay. Otherwise deleteAll runs first, which removes any row
     * missing from the new list before insertOrReplace writes it.
     */
    fun saveWatches(watches: List<Watch>): Completable {
        return Single.just(watches)
                .filter { !it.isEmpty() }
                .map {
                    it.map {
                        it.copy(synced = true)
                    }
                }
                .flatMapCompletable {
                    watchDao.deleteAll()
                            .andThen(watchDao.insertOrReplace(it))
                }
    }

    fun deleteWatch(serialNumber: String): Completable {
        return watchDao.delete(serialNumber)
    }

    fun deleteWatches(): Completable {
        return watchDao.delete()
    }

}
