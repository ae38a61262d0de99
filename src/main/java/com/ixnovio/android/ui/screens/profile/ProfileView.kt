/*
 * Declares the profile screen's inputs as RxJava Observables: one load stream carrying a User, one
 * stream per form control emitting its text or spinner position, and one stream of submit clicks.
 */
package com.ixnovio.android.ui.screens.profile

import com.ixnovio.android.model.User
import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable

interface ProfileView : MviView<ProfileState> {
    fun intentLoad(): Observable<User>
    fun intentFirstNameTextChanges(): Observable<String>
    fun intentLastNameTextChanges(): Observable<String>
    fun intentGenderSpinnerChanges(): Observable<Int>
    fun intentAgeSpinnerChanges(): Observable<Int>
    fun intentEthnicitySpinnerChanges(): Observable<Int>
    fun intentCountryChanges(): Observable<String>
    fun intentStateSpinnerChanges(): Observable<Int>
    fun intentCityTextChanges(): Observable<String>
    fun intentStreetTextChanges(): Observable<String>
    fun intentZipCodeChanges(): Observable<String>
    fun intentSubmitButtonClicks(): Observable<Unit>
}
