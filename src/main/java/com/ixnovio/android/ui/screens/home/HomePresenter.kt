/*
 * Turns the two tab-button intents and the repository's login type into HomeState updates. Each
 * source pairs its event with the latest state and copies that state with one field changed. Tab
 * changes also log analytics events. The three streams are merged, consecutive equal states are
 * dropped, and the rest go to HomeView.render.
 */
package com.ixnovio.android.ui.screens.home

import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.LoginType
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

/**
 * Starts from the default HomeState: the watches tab, with login visible.
 */
class HomePresenter(
    private val authRepository  : AuthRepository,
    @Suppress("unused") private val authService: AuthService
) : BaseMviPresenter<HomeView, HomeState>(HomeState()) {

    /**
     * The order of this list matters, because the merge below takes elements 0, 1 and 2 by index.
     * In the third source, loginVisible is true only for LoginType.GUEST.
     */
    override fun bindIntents() = listOf(
        intent(HomeView::intentBtnMyWatchesClicked)
            .withLatestFrom(viewStateObservable)
            .map { (_, state) -> state.copy(homeTab = HomeTab.MY_WATCHES) }
            .doOnNext {
                // Each watches-button click logs these events, even when that tab is already
                // selected.
                Analytics.logEvent(
                    "homeScreenWatches",
                    null
                )

                Analytics.logEventSalesForce(
                    "Home_Screen_Watch_View",
                    null
                )
            },
        intent(HomeView::intentBtnMyWarrantiesClicked)
            .withLatestFrom(viewStateObservable)
            .map { (_, state) -> state.copy(homeTab = HomeTab.MY_WARRANTIES) }
            .doOnNext {
                Analytics.logEvent(
                    "homeScreenWarranties",
                    null
                )

                Analytics.logEventSalesForce(
                    "Home_Screen_Warranty_View",
                    null
                )
            },
        authRepository.loginType()
            .withLatestFrom(viewStateObservable)
            .map { (loginType, state) -> state.copy(loginVisible = (loginType == LoginType.GUEST)) }
    )
        .run {
            // distinctUntilChanged then suppresses a state equal to the previous one. Tapping the
            // selected tab again therefore renders nothing new, but the doOnNext analytics still
            // run.
            Observable.merge<HomeState>(
                get(0),
                get(1),
                get(2)
            )
        }
        .distinctUntilChanged()
        .let { subscribeViewState(it, HomeView::render) }
}
