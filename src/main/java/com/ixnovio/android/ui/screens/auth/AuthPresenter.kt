/*
 * Turns the auth screen's user events into a stream of AuthState values that the view renders. The
 * email-text and marketing-checkbox streams are shared, so the send flow, the idle mapping and the
 * back handling all read one source. A send click takes their latest values, calls the email
 * login, and emits Sending, then either Success or a brief NetworkError followed by Idle. The
 * Google-login callback is cleared on unbind.
 */
package com.ixnovio.android.ui.screens.auth

import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.dto.UserCredentials
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.model.isValid
import com.ixnovio.android.ui.screens.auth.AuthState.Idle
import com.ixnovio.android.ui.screens.auth.AuthState.Initial
import com.ixnovio.android.ui.screens.auth.AuthState.NetworkError
import com.ixnovio.android.ui.screens.auth.AuthState.Sending
import com.ixnovio.android.ui.screens.auth.AuthState.Success
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AuthPresenter(
    private val authService: AuthService,
    private val userService: UserService,
    private val userRepository: UserRepository,
    private var onLoginGoogleClicked: (() -> Unit)?
) : BaseMviPresenter<AuthView, AuthState>() {

    override fun bindIntents() {
        // Google clicks only invoke the callback; once unbind sets it to null, later clicks do
        // nothing.
        compositeDisposable += intent(AuthView::intentLoginGoogleClicks).subscribe {
            onLoginGoogleClicked?.invoke()
        }

        // share() lets the three consumers (the send snapshot, the idle mapping and the back
        // handler) use one upstream subscription.
        val intentEmailTextChanges = intent(AuthView::intentEmailTextChanges).share()
        val intentAllowsMarketingCheckChanges =
            intent(AuthView::intentAllowsMarketingCheckChanges).share()

        // withLatestFrom drops send clicks until both email and checkbox have emitted; switchMap
        // cancels any login still running when a new click arrives.
        val intentSendClicks = intent(AuthView::intentSendClicks).withLatestFrom(
            intentEmailTextChanges,
            intentAllowsMarketingCheckChanges
        ).switchMap { (_, email, allowsMarketing) ->
            when {
                // An empty email goes straight to Idle with no network call.
                email.isEmpty() -> Observable.just(idleState(email))
                else -> {
                    Timber.e("email=$email")
                    Timber.e("allowMarketing=$allowsMarketing")
                    // The trimmed email is sent, but the states keep the untrimmed text. Sending
                    // appears at once, and Success follows 500 ms after the login completes.
                    authService.loginEmail(UserCredentials(email.trim(), allowsMarketing))
                        .subscribeOn(Schedulers.io())
                        .andThen(
                            Observable.just<AuthState>(Success(email))
                                .delay(500, TimeUnit.MILLISECONDS)
                        )
                        .startWith(Sending(email))
                        .doOnError(RxLog.logError())
                        .onErrorResumeNext { error: Throwable ->
                            // Show the error briefly, then fall back to the idle state
                            Observable.just(idleState(email))
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .startWith(NetworkError(email, error))
                        }
                }
            }
        }

        // A back click restores Idle for the latest email; it is dropped if no email text has been
        // emitted yet.
        val intentBackClicks = intent(AuthView::intentBackClicks)

        // Initial is emitted first. observeOn moves rendering to the main thread, because delay
        // and the io login emit on background threads.
        val viewStates = Observable.merge(
            intentSendClicks,
            intentEmailTextChanges.map(this::idleState),
            intentBackClicks.withLatestFrom(intentEmailTextChanges).map { (_, email) ->
                idleState(email)
            }
        ).startWith(Initial)
            .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(viewStates, AuthView::render)
    }

    /**
     * Clearing the callback keeps the presenter from holding it after the view is unbound.
     */
    override fun unbindIntents() {
        super.unbindIntents()
        onLoginGoogleClicked = null
    }

    /**
     * Empty text is never flagged invalid, so no error shows before typing, while the send button
     * follows isValid alone.
     */
    private fun idleState(email: String): AuthState {
        return Idle(
            email = email,
            emailInvalid = email.isNotEmpty() && !email.isValid(),
            sendButtonEnabled = email.isValid()
        )
    }

    companion object
}
