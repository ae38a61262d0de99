/*
 * Registers LocalDateJsonAdapter alone in Moshi and checks that a LocalDate writes as an ISO
 * string and reads back, and that the JSON string "null" reads as null. The date is a leap day, so
 * February 29 must survive both directions.
 */
package com.ixnovio.android.data.serialization

import com.ixnovio.android.AppTestRunner
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDate

@RunWith(AppTestRunner::class)
class LocalDateJsonAdapterTest {
  private val adapter = Moshi.Builder().add(LocalDate::class.java, LocalDateJsonAdapter()).build().adapter(LocalDate::class.java)

  @Test
  fun writesAndReadsIsoDates_andTheStringNullAsNull() {
    assertEquals("\"2020-02-29\"", adapter.toJson(LocalDate.of(2020, 2, 29)))
    assertEquals(LocalDate.of(2020, 2, 29), adapter.fromJson("\"2020-02-29\""))
    assertNull(adapter.fromJson("\"null\""))
  }
}
