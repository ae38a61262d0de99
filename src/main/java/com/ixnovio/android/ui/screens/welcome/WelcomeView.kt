/*
 * Declares the input streams a welcome screen feeds its presenter: a load trigger, both checkbox
 * values, and clicks on terms, privacy and enter.
 */
package com.ixnovio.android.ui.screens.welcome

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface WelcomeView : MviView<WelcomeState> {

    fun intentLoad(): Observable<Unit>

    fun intentTermsCheckChanges(): Observable<Boolean>
    fun intentPrivacyCheckChanges(): Observable<Boolean>

    fun intentTermsClicks(): Observable<Unit>
    fun intentPrivacyClicks(): Observable<Unit>
    fun intentEnterClicks(): Observable<Unit>
}
