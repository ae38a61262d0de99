package com.ixnovio.android.ui.screens.scan.watch

import com.ixnovio.android.ui.skeleton.MviView
import io.fotoapparat.Fotoapparat
import io.reactivex.Observable

/**
 * Each capture click supplies the camera to shoot with. A newer click cancels the capture still
 * running.
 */
interface ScanWatchView : MviView<ScanWatchState> {
    fun intentBtnCaptureClicks(): Observable<Fotoapparat>

    fun intentLoad(): Observable<Unit>

    /**
     * Each click gives up the scan for typing the numbers by hand.
     */
    fun intentManualRecognitionClicks(): Observable<Unit>

    /**
     * Each click plays the video with the recognition tips.
     */
    fun intentVideoGuideClicks(): Observable<Unit>
}
