/*
 * Defines the user-action streams the presenter binds, while rendering of ReceiptCameraState comes
 * from MviView.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import com.ixnovio.android.ui.skeleton.MviView

import io.fotoapparat.Fotoapparat
import io.reactivex.Observable

interface ReceiptCameraView : MviView<ReceiptCameraState> {
    /**
     * Emits a URI string that the presenter parses and reports as PhotoTaken.
     */
    fun intentLoadImage(): Observable<String>
    /**
     * Each click carries the Fotoapparat instance, so the presenter drives the camera that the
     * view owns.
     */
    fun intentBtnCaptureClicks(): Observable<Fotoapparat>
    fun intentBtnRetakeClicks(): Observable<Unit>
    fun intentBtnUseClicks(): Observable<Unit>
    fun intentGalleryResults(): Observable<String>
}
