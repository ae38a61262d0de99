/*
 * Pairs a warranty record with up to three optional screenshot files.
 */
package com.ixnovio.android.data.dto

import java.io.File

data class WarrantyAndImagesDto (
  val warranty: WarrantyDto,
  val screenshot1: File?,
  val screenshot2: File?,
  val screenshot3: File?
)
