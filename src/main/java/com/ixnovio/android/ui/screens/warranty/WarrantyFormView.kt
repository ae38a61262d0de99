/*
 * Declares the form's user events as RxJava Observables whose payloads fit the state change steps,
 * such as a Watch for Loaded or a LocalDate for PurchaseDateChanged.
 */
package com.ixnovio.android.ui.screens.warranty

import com.ixnovio.android.model.User
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.Observable
import java.io.File
import org.threeten.bp.LocalDate

interface WarrantyFormView : MviView<WarrantyFormState> {

    fun intentLoad(): Observable<Watch>

    fun intentLoadUser(): Observable<User>

    fun intentRetailerSpinnerChanges(): Observable<Int>

    fun intentPurchaseDateClicks(): Observable<Unit>

    fun intentPurchaseDatePickerResults(): Observable<LocalDate>

    /**
     * Emits the receipt slot number together with the picked file, the same pair that
     * ReceiptImagePicked takes.
     */
    fun intentReceiptImagePickerResults(): Observable<Pair<Int, File>>

    fun intentReceiptDeleteButtonClicks(): Observable<Int>

    fun intentSubmitButtonClicks(): Observable<Unit>
}
