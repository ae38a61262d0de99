/*
 * Stores watches and a user through WatchDaoImpl and UserDaoImpl, then reads them back through a
 * second instance built on the same context. Equality of the data classes then covers every field,
 * nested model and receipts included. The watch test also checks that inserting an already stored
 * serial returns ExistingWatchException and leaves the stored list as it was.
 */
package com.ixnovio.android.data.dao

import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.di.modules.SerializationModule
import com.ixnovio.android.model.LocalizedAsset
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import com.ixnovio.android.model.exceptions.ExistingWatchException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import java.io.File

@RunWith(AppTestRunner::class)
class StoreRoundTripTest {
  private val context = RuntimeEnvironment.getApplication()
  private val moshi = SerializationModule().provideMoshi()

  private val model = WatchModel("AB1234-56E", "E168", "S123", "Eco-Drive", "https://host/img", mapOf("en" to "Family"),
      emptyMap(), emptyMap(), emptyMap(), mapOf("en" to "10 bar"), emptyMap(),
      listOf(LocalizedAsset("en", "https://host/s.pdf")), emptyList(), emptyList())
  private val watch = Watch("123456789", model, LocalDate.of(2023, 5, 2), LocalDate.of(2023, 4, 30),
      listOf(Receipt(1, File("/tmp/r1"), "https://host/r1.jpg")), synced = true, country = "US")

  @Test
  fun watchesSurviveAWriteAndARead() {
    val dao = WatchDaoImpl(context, moshi)
    // The second watch differs only in its serial and a null registration date, so a nullable date
    // also goes through storage.
    val watches = listOf(watch, watch.copy(serialNumber = "GEN1", registrationDate = null))
    dao.insertOrThrow(watches).blockingAwait()
    assertEquals(watches, WatchDaoImpl(context, moshi).allWatches().blockingFirst())
    // A serial that is already stored is refused, and the stored list stays as it was.
    assertSame(ExistingWatchException, dao.insertOrThrow(listOf(watch.copy(synced = false))).blockingGet())
    // The stored list is read again after the refused insert; the copy with synced = false must
    // not have replaced the first entry.
    assertEquals(watches, dao.allWatches().blockingFirst())
  }

  @Test
  fun theUserSurvivesAWriteAndARead() {
    // Every User field is given by position, so a field lost in storage fails the equality below.
    val user = User("a@b.c", "Ann", "Lee", 1, 3, 7, "USA", "California", "LA", "1 Main St", "90001", false, 5)
    UserDaoImpl(context, moshi).insertOrReplace(user).blockingAwait()
    assertEquals(user, UserDaoImpl(context, moshi).get().blockingFirst())
  }
}
