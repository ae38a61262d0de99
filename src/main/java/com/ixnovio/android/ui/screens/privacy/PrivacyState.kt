/*
 * View state for the privacy screen, holding one optional string that defaults to empty.
 */
package com.ixnovio.android.ui.screens.privacy

import com.ixnovio.android.ui.skeleton.ViewState

open class PrivacyState(
        private var resource: String? = ""
) : ViewState
