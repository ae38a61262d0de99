/*
 * Declares the two button-click streams, each emitting Unit, that the terms presenter subscribes
 * to as intents.
 */
package com.ixnovio.android.ui.screens.terms

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable
import kotlin.Unit

interface TermsView : MviView<TermsState> {
    fun intentAgreeButtonClicked(): Observable<Unit>
    fun intentDisagreeButtonClicked(): Observable<Unit>
}
