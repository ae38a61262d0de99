/*
 * Turns welcome-screen events into reducer steps: each subclass's transform returns a copy of the
 * given WelcomeState with new checkbox flags and btnEnterEnabled recomputed through
 * allowEnterAndLogin. TermsCheckChanged and PrivacyCheckChanged each replace one flag and take the
 * other from the current state.
 */
package com.ixnovio.android.ui.screens.welcome

import com.ixnovio.android.ui.skeleton.PartialStateChanges

sealed class WelcomeStateChanges : PartialStateChanges<WelcomeState> {

    data class TermsCheckChanged(private val checked: Boolean) : WelcomeStateChanges() {
        override fun transform(state: WelcomeState) = state.copy(
            termsAndConditionsChecked = checked,
            btnEnterEnabled = allowEnterAndLogin(checked, state.privacyAgreementChecked)
        )
    }

    data class PrivacyCheckChanged(private val checked: Boolean) : WelcomeStateChanges() {
        override fun transform(state: WelcomeState) = state.copy(
            privacyAgreementChecked = checked,
            btnEnterEnabled = allowEnterAndLogin(state.termsAndConditionsChecked, checked)
        )
    }

    /**
     * Sets both flags at once from the given pair, so the enter button is derived from that pair
     * rather than from the previous state.
     */
    data class Load(
        private val termsChecked: Boolean,
        private val privacyChecked: Boolean,
    ) : WelcomeStateChanges() {
        override fun transform(state: WelcomeState) = state.copy(
            termsAndConditionsChecked = termsChecked,
            privacyAgreementChecked = privacyChecked,
            btnEnterEnabled = allowEnterAndLogin(termsChecked, privacyChecked)
        )
    }

    // Entering is always allowed, whatever the checkbox states are.
    protected fun allowEnterAndLogin(termsChecked: Boolean, privacyChecked: Boolean) = true
}
