/*
 * Runs the given function on every click of the view.
 */
package com.ixnovio.android.ui.util

import android.view.View

fun View.onClick(function: () -> Unit) {
    this.setOnClickListener { function() }
}
