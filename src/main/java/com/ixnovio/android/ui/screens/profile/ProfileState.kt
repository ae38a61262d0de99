/*
 * Immutable state of the profile form screen, implementing ViewState, holding field values,
 * per-field error flags and flags for progress, the submit button and dialogs; each change is a
 * new instance, typically via the data class copy, and isValid combines these values.
 */
package com.ixnovio.android.ui.screens.profile

import com.ixnovio.android.model.User
import com.ixnovio.android.ui.skeleton.ViewState

data class ProfileState(

    private val user: User? = null,

    val email: String = "",

    val firstName: String = "",

    val lastName: String = "",

    private val firstNameError: Boolean = false,

    private val lastNameError: Boolean = false,

    val gender: Int = 0,

    val age: Int = 0,

    val ethnicity: Int = 0,

    val country: String = "",

    private val state: String = "",

    val usaState: Int = 0,

    val usaStateEnabled: Boolean = true,

    val usaStateError: Boolean = false,

    val city: String = "",

    val street: String = "",

    val zipCode: String = "",

    private val zipCodeError: Boolean = false,

    val progressVisible: Boolean = false,

    val submitButtonEnabled: Boolean = true,

    val submitButtonVisible: Boolean = true,

    val error: Throwable? = null,

    val success: Boolean = false,

    private val showDatePicker: Boolean = false,

    val showNotEligible: Boolean = false,

    val showError: Boolean = false

) : ViewState {

    /**
     * E-mail, first and last name are required, and the names and zip code must pass their checks.
     */
    fun isValid(): Boolean {
        // isNotBlank rejects whitespace-only text, so a firstName of "  " makes this false even
        // when every error flag is false.
        return email.isNotBlank() && firstName.isNotBlank() && lastName.isNotBlank() &&
            !firstNameError && !lastNameError && !zipCodeError
    }

    /**
     * An empty companion object allows companion extension functions to be declared on
     * ProfileState.
     */
    companion object {}
}
