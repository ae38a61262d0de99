/*
 * View contract: emits load requests and renders WarrantiesState.
 */
package com.ixnovio.android.ui.screens.warranties

import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface WarrantiesView : MviView<WarrantiesState> {
  fun intentLoad(): Observable<Unit>
}
