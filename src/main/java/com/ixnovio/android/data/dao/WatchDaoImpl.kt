/*
 * Stores the list of watches as one JSON array in a private shared-preferences entry, converting
 * with Moshi and exposing it through RxSharedPreferences. Every change except deleteAll goes
 * through mutate, which reads the whole list, decodes it, applies a transformation, re-encodes it
 * and writes it back on the io scheduler. allWatches streams the list again on each change, while
 * getWatch reads it once.
 */
package com.ixnovio.android.data.dao

import android.content.Context
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.addOrReplace
import com.ixnovio.android.model.addUniqueOrThrow
import com.ixnovio.android.model.delete
import com.ixnovio.android.model.replace
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.reflect.ParameterizedType

class WatchDaoImpl(context: Context, moshi: Moshi) : WatchDao {
  private val scheduler: Scheduler
  private val watchListJsonAdapter: JsonAdapter<List<Watch>>
  private val rxPreferences: RxSharedPreferences
  private val rxWatches: Preference<String>

  init {
    scheduler = Schedulers.io()
    // Uses the parameterized List<Watch> type from the companion object, since List::class.java
    // alone carries no element type for Moshi.
    watchListJsonAdapter = moshi.adapter(WATCH_LIST_TYPE)
    rxPreferences = RxSharedPreferences.create(context.getSharedPreferences("watches", Context.MODE_PRIVATE))
    // The default is the JSON of an empty list, so reads before any write or after deleteAll
    // decode to no watches.
    rxWatches = rxPreferences.getString("myWatches", watchListJsonAdapter.toJson(emptyList<Watch>()))
  }

  override fun getWatch(serial: String): Maybe<Watch> {
    return Maybe.fromCallable { this.rxWatches.get() }.subscribeOn(Schedulers.io())
        .map(this::toWatchList)
        .flatMap { watches ->
          val maybeWatch = watches.firstOrNull { watch -> watch.serialNumber == serial }
          // The first watch whose serial matches wins; with no match the Maybe completes empty
          // instead of emitting.
          return@flatMap if (maybeWatch != null) Maybe.just(maybeWatch) else Maybe.empty()
        }
  }

  override fun allWatches(): Observable<List<Watch>> {
    return rxWatches.asObservable()
        .subscribeOn(scheduler)
        .map(this::toWatchList)
  }

  // Reads the stored watch list, applies the mutator and writes the result back.
  private fun mutate(mutator: (List<Watch>) -> List<Watch>): Completable {
    // Nothing is read or written until subscribed; a throwing mutator errors the Completable
    // before the write happens.
    return Single.fromCallable { rxWatches.get() }
        .subscribeOn(scheduler)
        .map(this::toWatchList)
        .map(mutator)
        .map(this::toJson)
        .doOnSuccess(rxWatches.asConsumer())
        .ignoreElement()
  }

  override fun insertOrThrow(watches: List<Watch>): Completable {
    return mutate { storedWatches -> storedWatches.addUniqueOrThrow(watches) }
        .doOnComplete { Timber.d("Inserted watches: $watches") }
  }

  override fun insertOrReplace(watches: List<Watch>): Completable {
    return mutate { storedWatches -> storedWatches.addOrReplace(watches) }
  }

  override fun update(watch: Watch): Completable {
    return mutate { storedWatches -> storedWatches.replace(watch) }
        .doOnComplete { Timber.d("Updated watch: $watch") }
  }

  override fun deleteAll(): Completable {
    // Removes the key instead of writing through mutate, so later reads fall back to the
    // empty-list default.
    return Completable.fromCallable { rxWatches.delete() }
        .subscribeOn(scheduler)
  }

  override fun delete(serial: String): Completable {
    // Drops every watch with this serial; if none matches, the unchanged list is still rewritten.
    return mutate { storedWatches -> storedWatches.filter { x: Watch -> x.serialNumber != serial } }
        .doOnComplete { Timber.d("Deleted watch with serial: $serial") }
  }

  override fun delete(): Completable {
    return mutate { storedWatches -> storedWatches.delete() }
        .doOnComplete { Timber.e("Deleted watches ") }
  }

  private fun toJson(watches: List<Watch>) = watchListJsonAdapter.toJson(watches)

  private fun toWatchList(json: String): List<Watch> {
    // The !! throws if the stored text decodes to null.
    return watchListJsonAdapter.fromJson(json)!!
  }

  companion object {
    private val WATCH_LIST_TYPE: ParameterizedType = Types.newParameterizedType(List::class.java, Watch::class.java)
  }
}
