/*
 * Drives the profile screen in an MVI loop: each view intent becomes a ProfileStateChanges value,
 * all of them are merged, and scan folds them into ProfileState starting from initialState, with
 * each result rendered on the main thread. Loading fills the form from the given user and starts a
 * background fetch of the user from UserService into UserDao. Submitting turns the last rendered
 * state into a User through ProfileStateMapper and saves it to the server, then locally, then to
 * Klaviyo. Network outcomes arrive as Sending, then Succeed, or Fail followed by
 * ClearOneShotFlags.
 */
package com.ixnovio.android.ui.screens.profile

import com.ixnovio.android.CitizenApplication
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.api.klaviyo.repos.KlaviyoRepository
import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.User
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.AgeChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.CityChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.CountryChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.EthnicityChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.Fail
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.GenderChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.Loaded
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.StateChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.StreetChanged
import com.ixnovio.android.ui.screens.profile.ProfileStateChanges.ZipCodeChanged
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProfilePresenter(private val userDao: UserDao,
                        private val userService: UserService,
                        private val profileStateMapper: ProfileStateMapper,
                        private val klaviyoRepo: KlaviyoRepository): BaseMviPresenter<ProfileView, ProfileState>() {
    /**
     * Seed of the scan in bindIntents; every rendered state is derived from it by applying the
     * merged changes in arrival order.
     */
    private var initialState = ProfileState()

    override fun bindIntents() {
        // A user with no US state (null) loads with 0, as setState passes it on.
        val intentLoad = intent(ProfileView::intentLoad)
                .map { user ->
                    Loaded(user,
                            email = fieldValidator(user.email),
                            firstName = fieldValidator(user.firstName),
                            lastName = fieldValidator(user.lastName),
                            gender = user.gender,
                            age = user.age,
                            ethnicity = user.ethnicity,
                            country = fieldValidator(user.country),
                            state = fieldValidator(user.state),
                            usaState = user.usaState ?: 0,
                            city = fieldValidator(user.city),
                            street = fieldValidator(user.street),
                            zipCode = fieldValidator(user.zipCode)
                    )
                }
                .doAfterNext {
                    // The fetched user reaches the state through the store, which this intent
                    // reads; the fetch's own Sending would leave the progress showing.
                    compositeDisposable.add(getProfileInfo().subscribe())
                }
                .doOnNext {
                    // This runs before the fetch in doAfterNext: doOnNext sits downstream, so it
                    // executes inside the same emission, while doAfterNext waits until that
                    // emission has been fully handled.
                    Analytics.logEvent("myProfile", null)
                }

        val intentChangeFirstName = intent(ProfileView::intentFirstNameTextChanges)
                .map{ firstName -> ProfileStateChanges.FirstNameChanged(firstName)}


        val intentChangeLastName = intent(ProfileView::intentLastNameTextChanges)
                .map { lastName -> ProfileStateChanges.LastNameChanged(lastName) }

        val intentChangeGender = intent(ProfileView::intentGenderSpinnerChanges)
                .map { gender -> GenderChanged(gender) }


        val intentChangeAge = intent(ProfileView::intentAgeSpinnerChanges)
                .map{ age -> AgeChanged(age) }


        val intentChangeEthnicity = intent(ProfileView::intentEthnicitySpinnerChanges)
                .map{ ethnicity -> EthnicityChanged(ethnicity) }


        val intentChangeCountry = intent(ProfileView::intentCountryChanges)
                .map {country -> CountryChanged(country)}

        val intentChangeState = intent(ProfileView::intentStateSpinnerChanges)
                .map { state -> StateChanged(state) }

        val intentChangeCity = intent(ProfileView::intentCityTextChanges)
                .map{ city -> CityChanged(city) }

        val intentChangeStreet = intent(ProfileView::intentStreetTextChanges)
                .map{ street -> StreetChanged(street) }

        val intentChangeZipCode = intent(ProfileView::intentZipCodeChanges)
                .map{ zipCode -> ZipCodeChanged(zipCode) }

        // Reads the latest rendered state when submit is clicked instead of rebuilding it from the
        // field intents; switchMap drops an unfinished submit if the button is clicked again.
        val intentValidate = intent(ProfileView::intentSubmitButtonClicks)
                .withLatestFrom(viewStateObservable)
                .switchMap { (_, viewState) ->
                    Observable.just(viewState)
                            .map(profileStateMapper::transform)
                            .concatMap { user ->
                                Timber.e(user.toString(), user)
                                // Each submit yields Sending and then either Succeed, or Fail
                                // followed by ClearOneShotFlags.
                                submitProfileInfo(user)
                            }
                }

        // All intents are interleaved in the order their events arrive, so field edits, loading
        // and submit results reach the reducer through one sequence.
        val changes = Observable.mergeArray(
                intentLoad,
                intentChangeFirstName,
                intentChangeLastName,
                intentChangeGender,
                intentChangeAge,
                intentChangeEthnicity,
                intentChangeCountry,
                intentChangeState,
                intentChangeCity,
                intentChangeStreet,
                intentChangeZipCode,
                intentValidate
        )

        val stateObservable = changes
                .concatMap {
                    // A change that is an InvalidationChange is followed by Validate, so it takes
                    // two scan steps and produces two rendered states, the second after validation
                    // has been reduced.
                    if (it is ProfileStateChanges.InvalidationChange) {
                        Observable.fromArray(it, ProfileStateChanges.Validate)
                    } else {
                        Observable.just(it)
                    }
                }.scan(initialState) { vs, change ->
                    reducer(vs, change)
                }
                .doOnError(RxLog.logError())
                .observeOn(AndroidSchedulers.mainThread())

        // Each scanned state goes to ProfileView.render, and the observeOn above makes that happen
        // on the Android main thread.
        subscribeViewState(stateObservable, ProfileView::render)

    }

    /**
     * Each step starts only after the previous one completes, so a server failure skips both the
     * local write and the Klaviyo call. The chain emits no items on success, so defaultIfEmpty
     * turns completion into Succeed(user); on failure it emits Fail and ClearOneShotFlags instead
     * and, being non-empty, skips the default. Example: success gives Sending, Succeed; a failing
     * insert gives Sending, Fail, ClearOneShotFlags.
     */
    private fun submitProfileInfo(user: User): Observable<ProfileStateChanges> {
        return userService.setUser(user, CitizenApplication.FIREBASE_TOKEN)
                .subscribeOn(Schedulers.io())
                .andThen(userDao.insertOrReplace(user))
                .andThen(klaviyoRepo.identify(user))
                .toObservable<ProfileStateChanges>()
                .onErrorResumeNext { error: Throwable ->
                    oneShot(ProfileStateChanges.Fail(error))
                }
                .defaultIfEmpty(ProfileStateChanges.Succeed(user))
                .startWith(ProfileStateChanges.Sending)

    }

    /**
     * Fetches the user, writes it with userDao.update and then runs setProfile; on error it logs
     * and emits Fail and ClearOneShotFlags after the leading Sending.
     */
    private fun getProfileInfo(): Observable<ProfileStateChanges> {
        return userService.getUser(CitizenApplication.FIREBASE_TOKEN)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    userDao.update(it).andThen(setProfile(it))
                }
                .toObservable<ProfileStateChanges>()
                .onErrorResumeNext { error: Throwable ->
                    RxLog.logError().accept(error)
                    oneShot(Fail(error))
                }
                .startWith(ProfileStateChanges.Sending)

    }

    /**
     * Returns a Completable that has already completed, so it can follow userDao.update in an
     * andThen chain; fields go through fieldValidator and a missing usaState becomes 0 while
     * building Loaded.
     */
    fun setProfile(user: User): Completable =
            ProfileStateChanges.Loaded(user,
                    email = fieldValidator(user.email),
                    firstName = fieldValidator(user.firstName),
                    lastName = fieldValidator(user.lastName),
                    gender = user.gender,
                    age = user.age,
                    ethnicity = user.ethnicity,
                    country = fieldValidator(user.country),
                    state = fieldValidator(user.state),
                    usaState = user.usaState ?: 0,
                    city = fieldValidator(user.city),
                    street = fieldValidator(user.street),
                    zipCode = fieldValidator(user.zipCode))
                    .run { Completable.complete() }

    fun setCountry(country: String) {
        CountryChanged(country).transform(initialState)
    }

    fun setState(state: Int?) {
        // A null state is turned into 0 before StateChanged is built.
        StateChanged(state ?: 0).transform(initialState)
    }

    private fun reducer(
            previousState: ProfileState,
            partialStateChanges: ProfileStateChanges
    ): ProfileState {
        // Each change type carries its own transform, so the reducer only hands it the previous
        // state.
        return partialStateChanges.transform(previousState)
    }

    /**
     * Emits the change and then ClearOneShotFlags, so scan produces one state with the change
     * applied and a following state reduced by ClearOneShotFlags.
     */
    private fun oneShot(oneShotChange: ProfileStateChanges): Observable<ProfileStateChanges> {
        return Observable.fromArray(
                oneShotChange,
                ProfileStateChanges.ClearOneShotFlags
        )
    }

    /**
     * Maps null and the exact string "unknown" to an empty string and passes every other value
     * through unchanged; "Unknown" with a capital stays as is, and "Paris" returns "Paris".
     */
    private fun fieldValidator(value: String?): String {
        return if (value == null || value == "unknown") {
            ""
        } else {
            value
        }
    }

}
