/*
 * Declares the two intent streams that the presenter merges; each one emits the watch list to
 * download.
 */
package com.ixnovio.android.ui.screens.download

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface AssetDownloadView : MviView<AssetDownloadState> {

    fun intentStart(): Observable<AssetDownloadArgs>

    fun intentRetryClicks(): Observable<AssetDownloadArgs>
}
