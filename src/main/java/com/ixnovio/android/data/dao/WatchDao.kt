/*
 * Declares reactive operations over a stored list of watches: bulk insert, replace, update, lookup
 * by serial, and deletion by serial or of all.
 */
package com.ixnovio.android.data.dao

import com.ixnovio.android.model.Watch
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface WatchDao {
  fun insertOrThrow(watches: List<Watch>): Completable

  fun insertOrReplace(watches: List<Watch>): Completable

  fun update(watch: Watch): Completable

  fun deleteAll(): Completable

  fun delete(): Completable

  fun getWatch(serial: String): Maybe<Watch>

  fun allWatches(): Observable<List<Watch>>

  fun delete(serial: String): Completable
}
