/*
 * Verification dialog view: provides start and retry intent streams and renders VerifyState.
 */
package com.ixnovio.android.ui.screens.auth.verify

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface VerifyView : MviView<VerifyState> {
    fun intentStart(): Observable<Unit>
    fun intentRetryClicks(): Observable<Unit>
}
