/*
 * Checks the request that KlaviyoRepository.identify sends through KlaviyoApi. An OkHttp
 * interceptor records the request and answers 200 with body "1", so nothing reaches the network.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.data.api.klaviyo.repos.KlaviyoRepository
import com.ixnovio.android.model.User
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URLDecoder

@RunWith(AppTestRunner::class)
class KlaviyoTest {
  @Test
  fun identifySendsTheProfileWithItsLabels() {
    var sent: Request? = null
    val client = OkHttpClient.Builder().addInterceptor { chain ->
      sent = chain.request()
      Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
          .body(ResponseBody.create(null, "1")).build()
    }.build()
    // Gender 2, age 3 and ethnicity 7 are codes; the asserts below expect the labels F, 25-34 and
    // "White, not of Hispanic Origin".
    val user = User("a@b.c", "Ann", "Lee", gender = 2, age = 3, ethnicity = 7, city = "LA", state = "California", zipCode = "90001")

    KlaviyoRepository(KlaviyoApi(client)).identify(user).blockingAwait()

    assertEquals("https://a.klaviyo.com/api/identify", sent!!.url().toString())
    val body = Buffer().also { sent!!.body()!!.writeTo(it) }.readUtf8()
    // The body is a URL-encoded form with a single data field, so the test strips "data=",
    // URL-decodes the rest and parses it as JSON.
    val properties = JSONObject(URLDecoder.decode(body.removePrefix("data="), "utf-8")).getJSONObject("properties")
    assertEquals("a@b.c", properties.getString("\$email"))
    assertEquals("California", properties.getString("\$region"))
    assertEquals("F", properties.getString("Gender"))
    assertEquals("25-34", properties.getString("Age"))
    assertEquals("White, not of Hispanic Origin", properties.getString("Ethnicity"))
  }
}
