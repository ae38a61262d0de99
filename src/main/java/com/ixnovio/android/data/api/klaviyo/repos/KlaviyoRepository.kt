/*
 * Sends a user's profile to the Klaviyo API, passing address fields straight through and turning
 * the integer gender, age and ethnicity codes into text labels.
 */
package com.ixnovio.android.data.api.klaviyo.repos

import com.ixnovio.android.data.api.IKlaviyoApi
import com.ixnovio.android.data.api.klaviyo.mappers.KlaviyoAgeMapper
import com.ixnovio.android.data.api.klaviyo.mappers.KlaviyoEthnicityMapper
import com.ixnovio.android.data.api.klaviyo.mappers.KlaviyoGenderMapper
import com.ixnovio.android.model.User

import io.reactivex.Completable

class KlaviyoRepository(
    private val api: IKlaviyoApi
) {
    fun identify(user: User) : Completable {
        // The email is required: a null email throws NullPointerException here before any request
        // is made. The response value is dropped, so callers only see completion or an error.
        return api.identify(
            user.email!!,
            user.firstName,
            user.lastName,
            user.street,
            user.city,
            user.state,
            user.zipCode,
            KlaviyoGenderMapper(user.gender).map(),
            KlaviyoAgeMapper(user.age).map(),
            KlaviyoEthnicityMapper(user.ethnicity).map()
        )
            .map { Unit }
            .ignoreElement()
    }
}
