/*
 * Declares one input stream per user action, which the presenter subscribes to, and inherits the
 * render target through MviView.
 */
package com.ixnovio.android.ui.screens.auth

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface AuthView : MviView<AuthState> {
    fun intentSendClicks(): Observable<Unit>
    fun intentLoginGoogleClicks(): Observable<Unit>
    fun intentEmailTextChanges(): Observable<String>
    fun intentAllowsMarketingCheckChanges(): Observable<Boolean>
    fun intentBackClicks(): Observable<Unit>
}
