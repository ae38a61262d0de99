/*
 * Defines a step that turns one ViewState into the next.
 */
package com.ixnovio.android.ui.skeleton

interface PartialStateChanges<T : ViewState> {
    fun transform(state: T): T
}
