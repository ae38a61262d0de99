/*
 * Presenter whose bindIntents is empty, so it subscribes to no view intents of its own.
 */
package com.ixnovio.android.ui.screens.scan.tag.tutorial

import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.skeleton.MviView
import com.ixnovio.android.ui.skeleton.ViewState

class ScanTagTutorialPresenter: BaseMviPresenter<MviView<ViewState>, ViewState>() {

    override fun bindIntents() {}

}
