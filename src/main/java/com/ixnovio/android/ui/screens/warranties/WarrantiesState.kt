/*
 * The three screen states: loading, nothing stored, or a list of watches.
 */
package com.ixnovio.android.ui.screens.warranties

import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.ViewState

sealed class WarrantiesState : ViewState {
  object Loading : WarrantiesState()
  object Empty : WarrantiesState()
  class Loaded(val watches: List<Watch>) : WarrantiesState()

}
