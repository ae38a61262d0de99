/*
 * Holds the complete, immutable render state of the manual recognition form, rebuilt by the
 * presenter's reducer after every change.
 */
package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.skeleton.ViewState

/**
 * The defaults describe the seed state: every field empty, no field errors, submit disabled,
 * nothing loading and no results.
 */
data class ManualRecognitionState(
        val serialNumber: String = "",
        val serialNumberError: Boolean = false,

        val modelNumber: String = "",
        val modelNumberError: Boolean = false,

        val caseNumber: String = "",
        val caseNumberError: Boolean = false,

        val caliberNumber: String = "",
        val caliberNumberError: Boolean = false,

        val submitButtonEnabled: Boolean = false,
        val loading: Boolean = false,
        val results: WatchRecognitionResults? = null,

        val recognitionFailed: Boolean = false,
        val alreadyRecognized: Boolean = false,

        private val error: Throwable? = null,
        val showError: Boolean = false
) : ViewState
