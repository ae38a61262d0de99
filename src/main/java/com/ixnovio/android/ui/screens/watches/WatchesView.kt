/*
 * Declares the watch screen's user and download events as observable streams; page download clicks
 * carry the tapped Watch.
 */
package com.ixnovio.android.ui.screens.watches

import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.MviView

import io.reactivex.Observable

interface WatchesView: MviView<WatchesState> {
    fun intentLoad(): Observable<Unit>
    fun intentRedownloadDeclines(): Observable<Unit>
    fun intentPageDownloadClicks(): Observable<Watch>
    fun intentDownloadSucceeded(): Observable<Unit>
    fun intentDownloadCanceled(): Observable<Unit>
}
