/*
 * Gives a screen its title and whether it shows a back button.
 */
package com.ixnovio.android.ui.skeleton

interface Screen {
    val title: CharSequence
    val hasBackButton: Boolean get() = false
}
