/*
 * Declares reactive storage operations for a single User, each returning an Rx stream.
 */
package com.ixnovio.android.data.dao

import com.ixnovio.android.model.User
import io.reactivex.Completable
import io.reactivex.Observable

interface UserDao {
  fun insertOrReplace(user: User): Completable

  fun delete(): Completable

  fun update(user: User): Completable

  fun get(): Observable<User>
}
