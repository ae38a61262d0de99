/*
 * The streams the fragment provides so the presenter can load a watch, open its receipts and
 * delete it after confirmation.
 */
package com.ixnovio.android.ui.screens.watchdetails

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface WatchDetailsView : MviView<WatchDetailsState> {
    fun intentLoad(): Observable<String>
    fun intentBtnReceiptImagesClicks(): Observable<Unit>
    fun intentDeleteConfirmClicks(): Observable<Unit>
}
