/*
 * Binds the view's agree and disagree click streams to callbacks supplied by the screen and keeps
 * the subscriptions in compositeDisposable. Unbinding sets both callbacks to null.
 */
package com.ixnovio.android.ui.screens.privacy

import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.rxkotlin.plusAssign

class PrivacyPresenter(
    private var agreeClicked: (() -> Unit)?,
    private var disagreeClicked: (() -> Unit)?,
    private val contentService: ContentService,
    private val rxSharedPreferences: RxSharedPreferences
) : BaseMviPresenter<PrivacyView, PrivacyState>() {

    override fun bindIntents() {
        compositeDisposable += intent(PrivacyView::intentAgreeButtonClicked)
            .subscribe { agreeClicked!!() }

        compositeDisposable += intent(PrivacyView::intentDisagreeButtonClicked)
            .subscribe { disagreeClicked!!() }
    }

    override fun unbindIntents() {
        super.unbindIntents()
        agreeClicked = null
        disagreeClicked = null
    }
}
