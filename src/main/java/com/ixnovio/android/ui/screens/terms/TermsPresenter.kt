/*
 * Passes the view's agree and disagree intents to callbacks given at construction, and clears
 * those callbacks after the base class unbinds.
 */
package com.ixnovio.android.ui.screens.terms

import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import io.reactivex.rxkotlin.plusAssign

class TermsPresenter(private var agreeClicked: (() -> Unit)?, private var disagreeClicked: (() -> Unit)?) :
    BaseMviPresenter<TermsView, TermsState>() {

    override fun bindIntents() {
        compositeDisposable += intent(TermsView::intentAgreeButtonClicked)
            .subscribe { agreeClicked!!() }

        compositeDisposable += intent(TermsView::intentDisagreeButtonClicked)
            .subscribe { disagreeClicked!!() }
    }

    override fun unbindIntents() {
        super.unbindIntents()
        // Dropping the references releases the fragment that the callbacks are bound to.
        agreeClicked = null
        disagreeClicked = null
    }
}
