/*
 * Pairs each backplate diagram page with a drawable to display, with CIRCULAR first and LINEAR
 * second.
 */
package com.ixnovio.android.ui.screens.scan.manual

import androidx.annotation.DrawableRes
import com.ixnovio.android.R

enum class BackplateDiagramPage(
    @DrawableRes val image: Int
) {
    CIRCULAR(R.drawable.graphic_1),
    LINEAR(R.drawable.graphic_2)
}
