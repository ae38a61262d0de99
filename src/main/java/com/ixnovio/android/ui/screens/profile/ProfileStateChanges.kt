/*
 * Builds the reducer steps for the profile form: each subclass is a partial change whose transform
 * returns a copy of ProfileState with a few fields replaced. Field edits write the new value,
 * recompute an error flag where a User validator exists (first name, last name, zip code) and
 * force submitButtonEnabled to true. Validate then replaces that flag with the result of
 * isValid(). Sending, Succeed, Fail and ClearOneShotFlags drive the progress, error and one-shot
 * flags around a submit.
 */
package com.ixnovio.android.ui.screens.profile

import com.ixnovio.android.model.Constants
import com.ixnovio.android.model.User
import com.ixnovio.android.ui.skeleton.PartialStateChanges

sealed class ProfileStateChanges : PartialStateChanges<ProfileState> {

    /**
     * Marker implemented by every field edit, by Loaded and by ClearOneShotFlags, but not by
     * Validate or the submit results.
     */
    interface InvalidationChange

    /**
     * Carries every form field at once, so one change fills the whole state, user included, from
     * the loaded values; usaStateEnabled is not set here, so it keeps its previous value until a
     * CountryChanged arrives.
     */
    class Loaded(
        private val user: User,
        private val email: String,
        private val firstName: String,
        private val lastName: String,
        private val gender: Int,
        private val age: Int,
        private val ethnicity: Int,
        private val country: String,
        private val state: String,
        private val usaState: Int,
        private val city: String,
        private val street: String,
        private val zipCode: String
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * A loaded user is validated like an edit; the error flags keep their previous values.
         */
        override fun transform(profileState: ProfileState) = profileState.copy(
            user = user,
            email = email,
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            age = age,
            ethnicity = ethnicity,
            country = country,
            state = state,
            usaState = usaState,
            submitButtonEnabled = true,
            city = city,
            street = street,
            zipCode = zipCode
        )
    }

    class FirstNameChanged(
        private val firstName: String
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * The error flag is the negation of the validator, so a valid name clears it; the button
         * is set true whatever the result, and a later Validate decides its real value.
         */
        override fun transform(state: ProfileState) = state.copy(
            firstName = firstName,
            firstNameError = !User.isFirstNameValid(firstName),
            submitButtonEnabled = true
        )
    }

    class LastNameChanged(
        private val lastName: String
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * Same pattern as the first name: store the text, flag it when User.isLastNameValid
         * rejects it, enable the button.
         */
        override fun transform(state: ProfileState) = state.copy(
            lastName = lastName,
            lastNameError = !User.isLastNameValid(lastName),
            submitButtonEnabled = true
        )
    }

    class GenderChanged(
        private val gender: Int
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * Spinner positions are stored as given; gender, age and ethnicity have no error flag, so
         * only isValid can reject them.
         */
        override fun transform(state: ProfileState) = state.copy(
            gender = gender,
            submitButtonEnabled = true
        )
    }

    class AgeChanged(
        private val age: Int
    ) : ProfileStateChanges(), InvalidationChange {
        override fun transform(state: ProfileState) = state.copy(
            age = age,
            submitButtonEnabled = true
        )
    }

    class EthnicityChanged(
        private val ethnicity: Int
    ) : ProfileStateChanges(), InvalidationChange {
        override fun transform(state: ProfileState) = state.copy(
            ethnicity = ethnicity,
            submitButtonEnabled = true
        )
    }

    class CountryChanged(
        private val country: String
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * Example: picking USA_COUNTRY keeps the current usaState and enables the state picker;
         * any other country resets usaState to 0, which ProfileStateMapper maps to no state, and
         * disables the picker.
         */
        override fun transform(state: ProfileState): ProfileState {
            val isUsa = country == Constants.USA_COUNTRY
            val usaState = when (isUsa) {
                true -> state.usaState
                else -> 0
            }
            return state.copy(
                country = this.country,
                usaStateEnabled = isUsa,
                usaState = usaState,
                submitButtonEnabled = true
            )
        }
    }

    class StateChanged(
        private val usaState: Int
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * Stores the picked spinner index as given; whether the picker is enabled is left to
         * CountryChanged.
         */
        override fun transform(state: ProfileState): ProfileState {
            state.country == Constants.USA_COUNTRY
            return state.copy(
                usaState = usaState,
                submitButtonEnabled = true
            )
        }
    }

    class CityChanged(
        private val city: String
    ) : ProfileStateChanges(), InvalidationChange {
        override fun transform(state: ProfileState) = state.copy(
            city = city,
            submitButtonEnabled = true
        )
    }

    class StreetChanged(
        private val street: String
    ) : ProfileStateChanges(), InvalidationChange {
        override fun transform(state: ProfileState) = state.copy(
            street = street,
            submitButtonEnabled = true
        )
    }

    class ZipCodeChanged(
        private val zipCode: String
    ) : ProfileStateChanges(), InvalidationChange {
        /**
         * The zip code is checked on every edit, so a partly typed code is flagged until it passes
         * User.isZipCodeValid.
         */
        override fun transform(state: ProfileState) = state.copy(
            zipCode = zipCode,
            zipCodeError = !User.isZipCodeValid(zipCode),
            submitButtonEnabled = true
        )
    }

    /**
     * submitButtonEnabled takes the result of isValid() rather than being forced true or false.
     */
    object Validate : ProfileStateChanges() {
        /**
         * Applied after an edit, this overrides the unconditional true set by that edit, so the
         * button reflects the whole form.
         */
        override fun transform(state: ProfileState) = state.copy(
            submitButtonEnabled = state.isValid()
        )
    }

    object Sending : ProfileStateChanges() {
        /**
         * Disabling the button while the request runs stops a second submit; Fail turns progress
         * off and re-enables the button.
         */
        override fun transform(state: ProfileState) = state.copy(
            progressVisible = true,
            submitButtonEnabled = false
        )
    }

    class Succeed(
        private val user: User
    ) : ProfileStateChanges() {
        /**
         * Clears any stored error, and success stays true until ClearOneShotFlags resets it.
         */
        override fun transform(state: ProfileState) = state.copy(
            error = null,
            success = true,
            showError = false
        )
    }

    object ClearOneShotFlags : ProfileStateChanges(), InvalidationChange {
        /**
         * Resets flags meant to be acted on once, so a re-emitted state does not show the success
         * or error message again; showNotEligible is cleared here too.
         */
        override fun transform(state: ProfileState) = state.copy(
            success = false,
            showNotEligible = false,
            showError = false
        )
    }

    /**
     * Keeps the throwable in error and re-enables the button so the user can resubmit.
     */
    class Fail(
        private val error: Throwable
    ) : ProfileStateChanges() {
        /**
         * showError stays true until ClearOneShotFlags; progressVisible false ends the progress
         * shown by Sending.
         */
        override fun transform(state: ProfileState) = state.copy(
            progressVisible = false,
            submitButtonEnabled = true,
            error = error,
            showError = true
        )
    }
}
