/*
 * Builds the form body for an identify call: the profile values go into a properties object next
 * to the token, the whole object becomes JSON text, and that text is URL-encoded as UTF-8. Null
 * optional fields are left out, while the email is always present.
 */
package com.ixnovio.android.data.api.klaviyo

import java.net.URLEncoder

import org.json.JSONObject

/** Manually creates a json payload and url-encodes it. */
class KlaviyoRequestBodyEncoder(
    private val token: String,
    private val email: String,
    private val firstName: String?,
    private val lastName: String?,
    private val address: String?,
    private val city: String?,
    private val state: String?,
    private val zip: String?,
    private val gender: String?,
    private val age: String?,
    private val ethnicity: String?
){
    fun encode() : String {
        val propertiesJson = JSONObject().apply {
            // The backslash stops Kotlin treating $email as a template, so the key is the literal
            // text with a dollar sign; these prefixed keys sit beside the plain keys Gender, Age
            // and Ethnicity.
            putOpt("\$email", email)
            firstName?.also { putOpt("\$first_name", firstName) }
            lastName?.also { putOpt("\$last_name", lastName) }
            address?.also { putOpt("\$address1", address) }
            city?.also { putOpt("\$city", city) }
            state?.also { putOpt("\$region", state) }
            zip?.also { putOpt("\$zip", zip) }
            gender?.also { putOpt("Gender", gender) }
            age?.also { putOpt("Age", age) }
            ethnicity?.also { putOpt("Ethnicity", ethnicity) }
        }
        val json = JSONObject().apply {
            putOpt("token", token)
            putOpt("properties", propertiesJson)
        }
        // Form encoding turns spaces into plus signs, so an age label of Under 18 is sent as
        // Under+18 inside the encoded JSON.
        return URLEncoder.encode(json.toString(), "utf-8")
    }
}
