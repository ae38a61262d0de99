/*
 * Maps WelcomeView intents to navigation callbacks and to a stream of WelcomeState. Load,
 * terms-check and privacy-check intents become WelcomeStateChanges that are merged, moved to the
 * main thread and folded with scan into what render receives. Check changes are saved under
 * "termsAgreed" and "privacyAgreed" so the next load restores them. Each load also fetches configs
 * on the io scheduler, stores them under their slugs and logs analytics events, and unbinding
 * nulls the callbacks.
 */
package com.ixnovio.android.ui.screens.welcome

import android.content.SharedPreferences

import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.data.dto.CitizenConfig
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class WelcomePresenter(
    private val preferences: SharedPreferences,
    private val rxSharedPreferences: RxSharedPreferences,
    private var onTermsClicked: (() -> Unit)?,
    private var onPrivacyClicked: (() -> Unit)?,
    private var onEnterClicked: (() -> Unit)?,
    private var contentService: ContentService
) : BaseMviPresenter<WelcomeView, WelcomeState>() {

    override fun bindIntents() {
        // Clicks skip the state stream, and the ?. call does nothing once unbindIntents has nulled
        // the callback.
        compositeDisposable += intent(WelcomeView::intentTermsClicks)
            .subscribe { onTermsClicked?.invoke() }

        compositeDisposable += intent(WelcomeView::intentPrivacyClicks)
            .subscribe { onPrivacyClicked?.invoke() }

        compositeDisposable += intent(WelcomeView::intentEnterClicks)
            .subscribe { onEnterClicked?.invoke() }

        val stateChanges = Observable.merge(listOf(
            intent(WelcomeView::intentLoad)
                .map { WelcomeStateChanges.Load(preferences.getBoolean("termsAgreed", false), preferences.getBoolean("privacyAgreed", false)) }
                .doOnNext {
                    // Every load starts a new fetch, held in compositeDisposable so it is disposed
                    // with the rest; errors are only logged and never reach the state.
                    compositeDisposable += contentService.getConfigs().subscribeOn(Schedulers.io())
                        .map { saveConfig(it) }
                        .subscribe({ }, { Timber.e(it) })
                }
            .doOnNext {
                // Both events fire on each load, which means on each resume.
                Analytics.logEvent("welcomeScreen",null)
                Analytics.logEventSalesForce("Welcome_Screen",null)
            },

            intent(WelcomeView::intentTermsCheckChanges)
                .doOnNext { preferences.edit().putBoolean("termsAgreed", it).apply() }
                .map { WelcomeStateChanges.TermsCheckChanged(it) },

            intent(WelcomeView::intentPrivacyCheckChanges)
                .doOnNext { preferences.edit().putBoolean("privacyAgreed", it).apply() }
                .map { WelcomeStateChanges.PrivacyCheckChanged(it) }
        ))
            .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(
            stateChanges.scan(WelcomeState(), { state, stateChange ->
                stateChange.transform(state)
            }),
            WelcomeView::render
        )
    }

    /**
     * Each resource is written under its slug as key, so for duplicate slugs the last one wins.
     */
    private fun saveConfig(configs:List<CitizenConfig>){
        configs.forEach { config ->
            Timber.d("Init Configuration ${config.slug}:${config.resource}")
            rxSharedPreferences.getString(config.slug,"").set(config.resource)
        }

    }

    /**
     * Clearing the callbacks keeps the presenter from holding fragment methods after unbind.
     */
    override fun unbindIntents() {
        super.unbindIntents()
        onTermsClicked = null
        onPrivacyClicked = null
        onEnterClicked = null
    }
}
