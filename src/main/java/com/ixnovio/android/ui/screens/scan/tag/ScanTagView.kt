/*
 * Provides capture clicks, each carrying the camera to shoot with, and a load signal that resets
 * the screen to Idle.
 */
package com.ixnovio.android.ui.screens.scan.tag

import com.ixnovio.android.ui.skeleton.MviView
import io.fotoapparat.Fotoapparat
import io.reactivex.Observable

interface ScanTagView : MviView<ScanTagState> {
  fun intentBtnCaptureClicks(): Observable<Fotoapparat>
  fun intentLoad(): Observable<Unit>
}
