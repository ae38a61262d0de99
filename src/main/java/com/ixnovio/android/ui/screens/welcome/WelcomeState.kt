/*
 * Immutable welcome screen state drawn by the fragment, with every flag defaulting to true.
 */
package com.ixnovio.android.ui.screens.welcome

import com.ixnovio.android.ui.skeleton.ViewState

data class WelcomeState(
    val termsAndConditionsChecked: Boolean = true,
    val privacyAgreementChecked: Boolean = true,
    val btnEnterEnabled: Boolean = true) : ViewState
