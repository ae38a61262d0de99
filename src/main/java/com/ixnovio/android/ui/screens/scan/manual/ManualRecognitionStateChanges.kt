/*
 * Defines the reducers of the manual watch-entry screen: each subtype maps one event to a new
 * ManualRecognitionState through transform, copying the old state and changing only the fields it
 * names. The four field-change reducers store the typed value, recompute the per-field error flags
 * from the blankness of the model, case and caliber numbers, and enable submit when
 * WatchIdentity.identifyWatch returns anything but Unidentified. Validate recomputes every flag
 * from scratch by its own rule. Loading, Succeed, ExistingWatchError, RecognitionError and Error
 * set the request-outcome fields, and ClearErrorsAndResults resets them.
 */
package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.model.RecognizedWatchModel
import com.ixnovio.android.model.WatchIdentity
import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.model.isValidSerialNumber
import com.ixnovio.android.ui.skeleton.PartialStateChanges

sealed class ManualRecognitionStateChanges : PartialStateChanges<ManualRecognitionState> {

    /**
     * Builds a string of length characters, each drawn independently with Kotlin's default random
     * source from the fixed character string; a length of zero or less gives an empty string
     * because the range 1..length is then empty. It sits on the sealed base so every subtype can
     * call it.
     */
    fun getRandomSerial(length: Int) = (1..length).map {
        "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789".random()
    }.joinToString("")

    /**
     * Only the serial flag is recomputed here; the model, case and caliber flags keep their
     * previous values, while submit is re-evaluated against all four fields with the new serial
     * substituted.
     */
    class ChangeSerialNumber(private val serialNumber: String) : ManualRecognitionStateChanges() {

        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                serialNumber = serialNumber,
                serialNumberError = !serialNumber.isValidSerialNumber(),
                submitButtonEnabled = WatchIdentity.identifyWatch(
                    serialNumber,
                    state.modelNumber,
                    state.caseNumber,
                    state.caliberNumber
                ) != WatchIdentity.Unidentified
            )
    }

    /**
     * With the model blank, exactly one blank pattern raises each flag: all three blank sets
     * modelNumberError, only caliber filled sets caseNumberError, only case filled sets
     * caliberNumberError. For example model "", case "", caliber "3135" gives caseNumberError true
     * and the other two false. Any non-blank model clears all three.
     */
    class ChangeModelNumber(private val modelNumber: String) : ManualRecognitionStateChanges() {

        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                modelNumber = modelNumber,
                modelNumberError = modelNumber.isBlank() && state.caseNumber.isBlank() && state.caliberNumber.isBlank(),
                caseNumberError = modelNumber.isBlank() && state.caseNumber.isBlank() && !state.caliberNumber.isBlank(),
                caliberNumberError = modelNumber.isBlank() && !state.caseNumber.isBlank() && state.caliberNumber.isBlank(),
                submitButtonEnabled = WatchIdentity.identifyWatch(
                    state.serialNumber,
                    modelNumber,
                    state.caseNumber,
                    state.caliberNumber
                ) != WatchIdentity.Unidentified
            )
    }

    /**
     * Same rule as ChangeModelNumber, with the new case number in place of state.caseNumber.
     */
    class ChangeCaseNumber(private val caseNumber: String) : ManualRecognitionStateChanges() {

        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                caseNumber = caseNumber,
                modelNumberError = state.modelNumber.isBlank() && caseNumber.isBlank() && state.caliberNumber.isBlank(),
                caseNumberError = state.modelNumber.isBlank() && caseNumber.isBlank() && !state.caliberNumber.isBlank(),
                caliberNumberError = state.modelNumber.isBlank() && !caseNumber.isBlank() && state.caliberNumber.isBlank(),
                submitButtonEnabled = WatchIdentity.identifyWatch(
                    state.serialNumber,
                    state.modelNumber,
                    caseNumber,
                    state.caliberNumber
                ) != WatchIdentity.Unidentified
            )
    }

    /**
     * Same rule again, with the new caliber number substituted.
     */
    class ChangeCaliberNumber(private val caliberNumber: String) : ManualRecognitionStateChanges() {

        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                caliberNumber = caliberNumber,
                modelNumberError = state.modelNumber.isBlank() && state.caseNumber.isBlank() && caliberNumber.isBlank(),
                caseNumberError = state.modelNumber.isBlank() && state.caseNumber.isBlank() && !caliberNumber.isBlank(),
                caliberNumberError = state.modelNumber.isBlank() && !state.caseNumber.isBlank() && caliberNumber.isBlank(),
                submitButtonEnabled = WatchIdentity.identifyWatch(
                    state.serialNumber,
                    state.modelNumber,
                    state.caseNumber,
                    caliberNumber
                ) != WatchIdentity.Unidentified
            )
    }

    object Validate : ManualRecognitionStateChanges() {
        /**
         * Checks emptiness rather than blankness, so a whitespace-only value counts as present
         * here but missing in the field-change reducers. Here modelNumberError is raised whenever
         * the model is empty and case and caliber are not both filled, and submit is enabled only
         * when all four flags are false, not by identifyWatch. Example: valid serial, model "",
         * case "A", caliber "" gives modelNumberError and caliberNumberError true, so submit is
         * disabled.
         */
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            (state.modelNumber.isNotEmpty()).let { hasModelNumber ->
                (state.caliberNumber.isNotEmpty() && state.caseNumber.isNotEmpty()).let { hasCaliberAndCase ->
                    state.serialNumber.isValidSerialNumber().not().let { invalidSerial ->
                        (hasModelNumber.not() && hasCaliberAndCase.not()).let { missingModelNumberWithoutCaliberAndCase ->
                            (hasModelNumber.not() && state.caseNumber.isEmpty() && state.caliberNumber.isNotEmpty()).let { missingCaseWithCaliber ->
                                (hasModelNumber.not() && state.caliberNumber.isEmpty() && state.caseNumber.isNotEmpty()).let { missingCaliberWithCase ->
                                    state.copy(
                                        serialNumberError = invalidSerial,
                                        modelNumberError = missingModelNumberWithoutCaliberAndCase,
                                        caseNumberError = missingCaseWithCaliber,
                                        caliberNumberError = missingCaliberWithCase,
                                        submitButtonEnabled = (!invalidSerial && !missingModelNumberWithoutCaliberAndCase && !missingCaseWithCaliber && !missingCaliberWithCase),
                                        loading = false,
                                        showError = false
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Clears results and error display but keeps loading and the per-field error flags.
     */
    object ClearErrorsAndResults : ManualRecognitionStateChanges() {
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                results = null,
                recognitionFailed = false,
                alreadyRecognized = false,
                showError = false
            )
    }

    /**
     * Leaves results and alreadyRecognized as they were, so an earlier outcome stays in state
     * during the request unless ClearErrorsAndResults is applied first.
     */
    object Loading : ManualRecognitionStateChanges() {
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                loading = true,
                recognitionFailed = false,
                showError = false
            )
    }

    class Succeed(private val watchModels: List<RecognizedWatchModel>) : ManualRecognitionStateChanges() {
        /**
         * Generated once per instance: the prefix GEN plus 17 random characters, 20 in all.
         */
        private val genSerial: String = "GEN${getRandomSerial(17)}"

        // Falls back to the generated serial until the user has entered one
        private var submitSerial: String = genSerial

        override fun transform(state: ManualRecognitionState): ManualRecognitionState {
            // submitSerial is a field, so once a non-empty serial has been seen it is kept on
            // later calls to the same instance even if the state's serial is then empty.
            if (state.serialNumber.isNotEmpty()) {
                submitSerial = state.serialNumber
            }
            return state.copy(
                loading = false,
                results = WatchRecognitionResults(submitSerial, watchModels),
                recognitionFailed = false,
                showError = false
            )
        }
    }

    /**
     * Sets alreadyRecognized instead of recognitionFailed, and leaves showError untouched.
     */
    object ExistingWatchError: ManualRecognitionStateChanges() {
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                loading = false,
                results = null,
                recognitionFailed = false,
                alreadyRecognized = true
            )
    }

    /**
     * Unlike Error, this keeps showError and error as they were.
     */
    object RecognitionError : ManualRecognitionStateChanges() {
        /**
         * Also leaves alreadyRecognized untouched, so a flag set by ExistingWatchError stays set.
         */
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                loading = false,
                results = null,
                recognitionFailed = true
            )
    }

    /**
     * Stores the throwable in error and turns showError on.
     */
    class Error(private val error: Throwable) : ManualRecognitionStateChanges() {
        /**
         * As in RecognitionError, alreadyRecognized is not reset.
         */
        override fun transform(state: ManualRecognitionState): ManualRecognitionState =
            state.copy(
                loading = false,
                results = null,
                recognitionFailed = true,
                error = error,
                showError = true
            )
    }

}
