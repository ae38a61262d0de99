/*
 * Home view contract: renders HomeState and exposes both tab-button clicks as intents.
 */
package com.ixnovio.android.ui.screens.home

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface HomeView : MviView<HomeState> {
    fun intentBtnMyWarrantiesClicked(): Observable<Unit>
    fun intentBtnMyWatchesClicked(): Observable<Unit>
}
