/*
 * Declares a profile identify call that needs only an email, with every other field defaulting to
 * null for implementations. It returns the raw HTTP response in a Single.
 */
package com.ixnovio.android.data.api

import io.reactivex.Single

import java.io.UnsupportedEncodingException

import okhttp3.Response

import org.json.JSONException

interface IKlaviyoApi {
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun identify(
        email: String,
        firstName: String? = null,
        lastName: String? = null,
        address: String? = null,
        city: String? = null,
        state: String? = null,
        zip: String? = null,
        gender: String? = null,
        age: String? = null,
        ethnicity: String? = null): Single<Response>
}
