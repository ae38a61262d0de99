/*
 * Home screen state: the selected tab and whether login is shown.
 */
package com.ixnovio.android.ui.screens.home

import com.ixnovio.android.ui.skeleton.ViewState

data class HomeState(
    val homeTab     : HomeTab = HomeTab.MY_WATCHES,
    val loginVisible: Boolean = true
) : ViewState
