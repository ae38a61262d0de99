/*
 * Converts the form state into a User for submission, copying each field and turning the US state
 * spinner index into its name.
 */
package com.ixnovio.android.ui.screens.profile

import android.content.Context
import com.ixnovio.android.R
import com.ixnovio.android.model.User

class ProfileStateMapper(
    private val context: Context
) {

    fun transform(state: ProfileState): User = with(state) {
        User(
            email = email,
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            age = age,
            ethnicity = ethnicity,
            country = country,
            state = when {
                // Index 0 means no state is picked, so it yields null, as does any index while the
                // picker is disabled; for example, usaState 3 with a US country gives the fourth
                // entry of R.array.states.
                usaState != 0 && usaStateEnabled -> context.resources.getStringArray(R.array.states)[usaState]
                else -> null
            },
            city = city,
            street = street,
            zipCode = zipCode,
            false,
            usaState = usaState
        )
    }
}
