package com.ixnovio.android.ui.screens.scan.tag.tutorial

import com.ixnovio.android.ui.skeleton.BaseMviPresenter

class ScanTagTutorialPresenter: BaseMviPresenter<Any, Any>() {

    /**
     * No intents are bound here, so this presenter reacts to nothing.
     */
    override fun bindIntents() {}

}
