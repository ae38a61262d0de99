/*
 * Turns the start and retry intents into a stream of VerifyState. Each intent sends the
 * verification code, delays completion by 2000 ms, stores the login as EMAIL with the code and
 * then emits Success. Every attempt first emits Verifying, and failures are logged and mapped to
 * CodeExpired or NetworkError instead of ending the stream. switchMap drops an attempt still in
 * flight when a new intent arrives. States are observed on the Android main thread and passed to
 * VerifyView.render.
 */
package com.ixnovio.android.ui.screens.auth.verify

import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.dto.VerificationInfo
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.model.LoginType
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class VerifyPresenter(
        private val verificationCode: String,
        private val userService: UserService,
        private val authService: AuthService,
        private val userRepository: UserRepository,
        private val authRepository: AuthRepository)
    : BaseMviPresenter<VerifyView, VerifyState>() {

    override fun bindIntents() {
        // Merging makes the automatic start and every retry click run the same pipeline.
        val verify = Observable.merge(intent(VerifyView::intentStart), intent(VerifyView::intentRetryClicks))
                .switchMap {
                    // The request is subscribed on the io scheduler; storeLogin runs only after it
                    // completes, so a failed request never stores a login.
                    authService.loginEmailVerify(VerificationInfo(verificationCode))
                            .delay(2000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .andThen(authRepository.storeLogin(LoginType.EMAIL, verificationCode))
                            .andThen(Observable.just<VerifyState>(VerifyState.Success))
                            .doOnError(RxLog.logError())
                            .onErrorReturn {
                                // For example, a 503 becomes CodeExpired, a 404 becomes
                                // NetworkError, and an IOException also becomes NetworkError.
                                when (it) {
                                    is HttpException -> {
                                        // Any status of 500 or higher is shown as an expired code.
                                        // Lower statuses and non-HTTP errors are shown as a network
                                        // error.
                                        if (it.code() >= 500) {
                                            VerifyState.CodeExpired
                                        } else {
                                            VerifyState.NetworkError(it)
                                        }
                                    }
                                    else -> {
                                        VerifyState.NetworkError(it)
                                    }
                                }
                            }
                            .startWith(VerifyState.Verifying)
                }.observeOn(AndroidSchedulers.mainThread())

        // Binds the resulting state stream to the view's render method.
        subscribeViewState(verify, VerifyView::render)
    }

}
