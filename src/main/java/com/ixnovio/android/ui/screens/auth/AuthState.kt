/*
 * Defines the closed set of auth screen states. Each one carries the email text so any state can
 * re-render the field; only Idle carries the validation and button flags.
 */
package com.ixnovio.android.ui.screens.auth

import com.ixnovio.android.ui.skeleton.ViewState

sealed class AuthState : ViewState {
    abstract val email: String
    object Initial : AuthState() {
        override val email: String = ""
    }

    data class Idle(
        override val email: String,
        private val emailInvalid: Boolean,
        val sendButtonEnabled: Boolean
    ) : AuthState()

    data class Sending(override val email: String) : AuthState()
    data class Success(override val email: String) : AuthState()
    data class NetworkError(override val email: String, private val error: Throwable) : AuthState()
}
