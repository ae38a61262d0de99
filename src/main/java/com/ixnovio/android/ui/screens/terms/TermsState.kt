/*
 * Empty marker state, since the terms screen renders nothing from state.
 */
package com.ixnovio.android.ui.screens.terms

import com.ixnovio.android.ui.skeleton.ViewState

class TermsState : ViewState
