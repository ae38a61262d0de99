/*
 * Home tabs: each ordinal is a pager position, with a title string and an icon resource.
 */
package com.ixnovio.android.ui.screens.home

import com.ixnovio.android.R

@Suppress("unused")
enum class HomeTab(val title: Int, val icon: Int) {
    MY_WATCHES      (R.string.tab_my_watches,       R.drawable.ic_my_watch),
    MY_WARRANTIES   (R.string.tab_my_warranties,    R.drawable.ic_my_warranties)
}
