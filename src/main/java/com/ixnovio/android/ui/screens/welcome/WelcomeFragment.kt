/*
 * Runs the welcome screen, where the user ticks the terms and privacy boxes and then enters. The
 * fragment turns its widgets into Rx intent streams for WelcomePresenter and draws each
 * WelcomeState it gets back. Navigation handlers go into the presenter as function references, so
 * a click goes from this view through the presenter and back to the navigator here. Each resume
 * emits into resumeEvents, which the presenter handles as a load that reads the saved agreement
 * flags.
 */
package com.ixnovio.android.ui.screens.welcome

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixnovio.android.R
import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.util.singleClicks
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.jakewharton.rxbinding2.widget.checkedChanges

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_welcome.*

class WelcomeFragment : BaseMviFragment<WelcomeView, WelcomeState, WelcomePresenter>(),
    WelcomeView {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var rxPrefs: RxSharedPreferences

    @Inject
    lateinit var contentService: ContentService

    // Links the lifecycle to the load intent, emitting once per resume so state is read from
    // preferences again whenever the screen returns.
    private val resumeEvents = PublishSubject.create<Unit>()
    override val title get() = requireContext().getText(R.string.screen_welcome)

    // Bound function references let the presenter start navigation without holding the navigator,
    // and it nulls them on unbind.
    override fun createPresenter() = WelcomePresenter(preferences, rxPrefs, ::onTermsClicked, ::onPrivacyClicked, ::onEnterClicked, contentService)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onResume() {
        super.onResume()
        // Failures while hiding the toolbar are ignored
        try {
            (requireActivity() as BaseActivity).hideToolbarForWelcome()
        } catch (t: Throwable){}
        resumeEvents.onNext(Unit)
    }

    // Shows the toolbar again that onResume hid, once the screen stops.
    override fun onStop() {
        super.onStop()
        (requireActivity() as BaseActivity).showToolbarForWelcome()
    }

    override fun intentLoad(): Observable<Unit> = resumeEvents
    override fun intentTermsClicks() = btnTerms.singleClicks()

    // skip(1) drops the value checkedChanges emits on subscribe, so only later changes reach the
    // presenter and get saved.
    override fun intentTermsCheckChanges() = checkTerms.checkedChanges().skip(1)

    override fun intentPrivacyClicks() = btnPrivacy.singleClicks()

    override fun intentPrivacyCheckChanges() = checkPrivacy.checkedChanges().skip(1)

    override fun intentEnterClicks() = btnEnter.singleClicks()

    // The first state to arrive is the scan seed, WelcomeState() with every flag true, until the
    // Load change replaces it.
    override fun render(viewState: WelcomeState) {
        checkTerms.isChecked = viewState.termsAndConditionsChecked
        checkPrivacy.isChecked = viewState.privacyAgreementChecked
        btnEnter.isEnabled = viewState.btnEnterEnabled
    }

    private fun onTermsClicked() = navigator.termsAndConditions()

    private fun onPrivacyClicked() = navigator.privacyAgreement()
    private fun onEnterClicked() = navigator.authenticate()

    companion object
}
