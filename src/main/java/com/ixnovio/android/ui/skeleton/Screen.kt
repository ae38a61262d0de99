package com.ixnovio.android.ui.skeleton

interface Screen {
    fun getTitle(): CharSequence
    /**
     * A screen shows no back button unless it overrides this.
     */
    fun getHasBackButton(): Boolean = false
}
