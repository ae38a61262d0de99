/*
 * Declares the inputs the manual-recognition screen exposes as RxJava streams, namely text changes
 * of the four entry fields and submit clicks, extending MviView over ManualRecognitionState.
 */
package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface ManualRecognitionView : MviView<ManualRecognitionState> {

    fun intentSerialNumberChanges(): Observable<String>
    fun intentModelNumberChanges(): Observable<String>
    fun intentCaseNumberChanges(): Observable<String>
    fun intentCaliberNumberChanges(): Observable<String>
    fun intentBtnSubmitClicks(): Observable<Unit>

}
