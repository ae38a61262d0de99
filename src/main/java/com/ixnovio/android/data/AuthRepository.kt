/*
 * Keeps the sign-in state in shared preferences and replays it against the server. storeLogin
 * writes the login type, token and email and clears firstRun, and loginLast later reads those
 * values back to call the matching AuthService login. Once that login completes, loginLast loads
 * remote configs into preferences and the current user into UserRepository. A failure in either of
 * those two follow-up steps is logged and swallowed, so only a login failure reaches the
 * subscriber. isAuthenticated and loginType read the same loginType preference, where GUEST is
 * both the default and the signed-out state, and logout clears the local user and watch data.
 */
package com.ixnovio.android.data

import com.ixnovio.android.CitizenApplication
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.dto.CitizenConfig
import com.ixnovio.android.data.dto.GuestCredentials
import com.ixnovio.android.data.dto.VerificationInfo
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.LoginType
import com.ixnovio.android.ui.util.RxLog
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AuthRepository(
    private val rxSharedPreferences: RxSharedPreferences,
    private val authService: AuthService,
    private val userService: UserService,
    private val watchRepository: WatchRepository,
    private val userRepository: UserRepository,
    private val contentService: ContentService
) {

    /**
     * Nothing is written until the returned Completable is subscribed. Setting firstRun to false
     * records that at least one login has been stored.
     */
    fun storeLogin(loginType: LoginType, accessToken: String, email: String = ""): Completable =
        Completable.fromCallable {
            Timber.d("storeLogin(): loginType=$loginType, email=$email")

            rxSharedPreferences.getEnum("loginType", LoginType.GUEST, LoginType::class.java).set(loginType)
            rxSharedPreferences.getString("loginToken").set(accessToken)
            rxSharedPreferences.getString("loginEmail").set(email)
            rxSharedPreferences.getBoolean("firstRun").set(false)
        }

    /**
     * The preferences are read when loginLast is called, not at subscription, so the branch is
     * fixed by the type stored at call time. The when has no else branch, so it must cover every
     * LoginType entry.
     */
    fun loginLast(): Completable {
        val loginType: LoginType = rxSharedPreferences.getEnum("loginType", LoginType.GUEST, LoginType::class.java).get()
        Timber.d("loginLast(): loginType=$loginType")

        Timber.e("allowMarketing=" + false)

        val login: Completable = when (loginType) {
            LoginType.GUEST -> {
                // A guest login sends only the stored instanceId, not the login token.
                val instanceId = rxSharedPreferences.getString("instanceId").get()
                Timber.d("instanceId=$instanceId")
                authService.loginGuest(GuestCredentials(instanceId))
            }
            LoginType.GOOGLE -> {
                val loginToken = rxSharedPreferences.getString("loginToken").get()
                Timber.d("loginToken=***")
                // Both analytics events are sent as soon as loginLast runs, before the login
                // request is subscribed or succeeds.
                Analytics.logEvent("login", Analytics.paramsBuild("type", "google"))
                Analytics.logEventSalesForce("MpA3i7Ar", Analytics.paramsBuildSalesForce(listOf("platform"), listOf("Google")))
                authService.loginGoogle(VerificationInfo(loginToken, false))
            }
            LoginType.EMAIL -> {
                val loginToken = rxSharedPreferences.getString("loginToken").get()
                Timber.d("loginToken=***")
                Analytics.logEvent("login", Analytics.paramsBuild("type", "email"))
                Analytics.logEventSalesForce("MpA3i7Ar", Analytics.paramsBuildSalesForce(listOf("platform"), listOf("Email")))
                authService.loginEmailVerify(VerificationInfo(loginToken, false))
            }
        }

        // andThen starts the config fetch only after login completes, and the user fetch only
        // after that. For example, if getConfigs fails with "timeout", the message is logged and
        // the chain still goes on to getUser. As a result the final doOnError sees only login
        // errors.
        return login
                .andThen(
                        contentService.getConfigs().subscribeOn(Schedulers.io())
                                .flatMapCompletable { config -> saveConfig(config); Completable.complete() }
                                .onErrorResumeNext { RxLog.logErrorMessage(it.message.orEmpty()).accept(it); Completable.complete() }
                )
                .andThen(
                        userService.getUser(CitizenApplication.FIREBASE_TOKEN)
                                .subscribeOn(Schedulers.io())
                                .flatMapCompletable { userRepository.insert(it) }
                                .onErrorResumeNext { RxLog.logError().accept(it); Completable.complete() }
                )
                .doOnError(RxLog.logError())
    }

    /**
     * Returns true only for GOOGLE or EMAIL. A device with no stored type reads the GUEST default
     * and returns false.
     */
    fun isAuthenticated(): Boolean = rxSharedPreferences.getEnum("loginType", LoginType.GUEST, LoginType::class.java).get() != LoginType.GUEST

    /**
     * asObservable emits the stored value on subscription and then each later change, including
     * those made by storeLogin.
     */
    fun loginType(): Observable<LoginType> = rxSharedPreferences.getEnum("loginType", LoginType.GUEST, LoginType::class.java).asObservable()

    /**
     * The user record is deleted before the watches. If the user deletion fails, deleteWatches
     * never runs, and completion or the error is delivered on the main thread.
     */
    fun logout(): Completable {
        return userRepository.delete()
                .subscribeOn(Schedulers.io())
                .andThen(watchRepository.deleteWatches())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(RxLog.logError())
                .doOnComplete { Timber.e("Finished") }
    }

    /**
     * Each config slug becomes a preference key holding its resource. If two entries share a slug,
     * the later one wins, and an empty list writes nothing.
     */
    private fun saveConfig(config: List<CitizenConfig>) {
        for (citizenConfig in config) {
            Timber.d("Configuration ${citizenConfig.slug}:${citizenConfig.resource}")
            rxSharedPreferences.getString(citizenConfig.slug, "").set(citizenConfig.resource)
        }
    }

}
