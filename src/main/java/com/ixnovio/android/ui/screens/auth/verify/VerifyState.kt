/*
 * States of the verification dialog: in progress, done, expired code, or a failure holding its
 * Throwable.
 */
package com.ixnovio.android.ui.screens.auth.verify

import com.ixnovio.android.ui.skeleton.ViewState

sealed class VerifyState : ViewState {
    object Verifying : VerifyState()
    object Success : VerifyState()
    object CodeExpired : VerifyState()
    data class NetworkError(val error: Throwable) : VerifyState()
}
