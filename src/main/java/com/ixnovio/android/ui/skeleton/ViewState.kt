package com.ixnovio.android.ui.skeleton

interface ViewState
