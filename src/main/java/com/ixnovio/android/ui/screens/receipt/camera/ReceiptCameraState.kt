/*
 * Lists the states the camera screen renders: idle, processing, a photo awaiting confirmation, a
 * confirmed photo URI, or an error.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import com.ixnovio.android.ui.skeleton.ViewState

sealed class ReceiptCameraState : ViewState {
  object Idle : ReceiptCameraState()
  object Processing : ReceiptCameraState()
  data class PhotoTaken(val imageUri: String) : ReceiptCameraState()
  data class Success(val imageUri: String) : ReceiptCameraState()
  /**
   * Unlike the photo states, Error is not a data class, so it uses identity equality and keeps its
   * throwable private.
   */
  class Error(private val error: Throwable) : ReceiptCameraState()
}
