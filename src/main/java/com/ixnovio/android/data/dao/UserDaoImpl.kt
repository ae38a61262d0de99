/*
 * Stores one User as JSON in a private shared-preferences entry, converting with Moshi and
 * exposing it through RxSharedPreferences. Insert and update go through mutate, which reads,
 * decodes, transforms, re-encodes and stores on the io scheduler.
 */
package com.ixnovio.android.data.dao

import android.content.Context
import com.ixnovio.android.model.User
import com.ixnovio.android.model.addUniqueOrThrow
import com.ixnovio.android.model.update
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UserDaoImpl(context: Context, moshi: Moshi) : UserDao {
  companion object {

  }

  private val scheduler = Schedulers.io()
  private val userJsonAdapter: JsonAdapter<User> = moshi.adapter(User::class.java)

  private val rxPreferences = RxSharedPreferences.create(context.getSharedPreferences("user", Context.MODE_PRIVATE))

  /**
   * Until something is stored, or after delete, reads yield this default: the JSON of a freshly
   * constructed User.
   */
  private val rxUser: Preference<String> = rxPreferences.getString("myUser", userJsonAdapter.toJson(User()))

  override fun insertOrReplace(user: User): Completable {
    return mutate { storedUser -> storedUser.addUniqueOrThrow(user) }
        .doOnComplete { Timber.d("Inserted user: $user") }
  }

  override fun delete(): Completable {
    return Completable.fromCallable {
      // Removes the key rather than writing a value, so get() then emits the default User.
      rxUser.delete()
      return@fromCallable Unit
    }.subscribeOn(scheduler)
        .doOnComplete { Timber.e("Deleted user ") }
  }

  override fun update(user: User): Completable {
    return mutate { storedUser -> storedUser.update(user) }
        .doOnComplete { Timber.d("Updated user: $user") }
  }

  override fun get(): Observable<User> {
    // Emits the current value on subscription and again after each write, so subscribers see
    // inserts, updates and deletes.
    return rxUser.asObservable()
        .subscribeOn(scheduler)
        .map(this::toUser)
  }

  // Reads the stored user, applies the mutator and writes the result back.
  private fun mutate(mutator: (User) -> User): Completable {
    // Nothing runs until subscribed; if decoding or the mutator throws, the Completable errors and
    // the stored JSON is left unchanged.
    return Single.fromCallable { rxUser.get() }
        .subscribeOn(scheduler)
        .map(this::toUser)
        .map(mutator)
        .map(this::toJson)
        .doOnSuccess(rxUser.asConsumer())
        .ignoreElement()
  }

  private fun toJson(user: User) = userJsonAdapter.toJson(user)
  /**
   * The !! throws if Moshi decodes the stored text to null.
   */
  private fun toUser(json: String) = userJsonAdapter.fromJson(json)!!
}
