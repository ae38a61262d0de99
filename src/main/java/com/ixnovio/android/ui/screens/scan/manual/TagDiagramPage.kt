/*
 * Lists diagram pages, each tied to a drawable resource id; only LINEAR exists.
 */
package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.R

enum class TagDiagramPage constructor(val image: Int) {
    LINEAR(R.drawable.diagram_scan_tag)
}
