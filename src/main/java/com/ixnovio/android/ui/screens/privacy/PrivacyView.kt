/*
 * Screen contract that exposes the two button-click streams the presenter binds as intents.
 */
package com.ixnovio.android.ui.screens.privacy

import com.ixnovio.android.ui.skeleton.MviView

import io.reactivex.Observable

interface PrivacyView : MviView<PrivacyState> {
    fun intentAgreeButtonClicked(): Observable<Unit>
    fun intentDisagreeButtonClicked(): Observable<Unit>
}
