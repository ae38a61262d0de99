package com.ixnovio.android.ui.skeleton

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Contravariant in VS, so a view rendering any ViewState fits where a view for a subtype is
 * expected.
 */
interface MviView<in VS : ViewState> : MvpView {

    /**
     * Renders the UI from the ViewState
     */
    fun render(viewState: VS)
}
