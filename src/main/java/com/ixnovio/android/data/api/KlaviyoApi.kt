/*
 * Implements the identify call by encoding the profile into a form body and posting it with
 * OkHttp. The body and request are built eagerly, and only the network call is deferred until
 * subscription.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.api.klaviyo.KlaviyoRequestBodyEncoder

import io.reactivex.Single

import java.io.UnsupportedEncodingException

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONException

class KlaviyoApi(private val client: OkHttpClient) : IKlaviyoApi {

    private val token = "YOUR_KLAVIYO_PUBLIC_KEY"

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    override fun identify(
        email: String,
        firstName: String?,
        lastName: String?,
        address: String?,
        city: String?,
        state: String?,
        zip: String?,
        gender: String?,
        age: String?,
        ethnicity: String?): Single<Response> {

        // The encoder gets the token, the email and every optional field, nulls included. Encoding
        // exceptions are thrown straight from identify rather than through the returned Single.
        val encodedBody =
            KlaviyoRequestBodyEncoder(
                token,
                email,
                firstName,
                lastName,
                address,
                city,
                state,
                zip,
                gender,
                age,
                ethnicity)
                .encode()

        // The encoded payload goes under a single form key named data, inserted exactly as the
        // encoder returns it.
        val requestBody =
            RequestBody.create(
                MediaType.parse(
                    "application/x-www-form-urlencoded"
                ),
                "data=$encodedBody"
            )

        val request =
            Request.Builder()
                .url("https://a.klaviyo.com/api/identify")
                .post(requestBody)
                .addHeader("Accept", "text/html")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build()

        // execute() blocks on whatever scheduler subscribes. Any HTTP status is emitted as a
        // Response, while I/O failures become errors. The subscriber gets the open Response and
        // must close it.
        return Single.fromCallable { client.newCall(request).execute() }
    }
}
