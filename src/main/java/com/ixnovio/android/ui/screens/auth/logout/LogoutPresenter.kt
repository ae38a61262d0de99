package com.ixnovio.android.ui.screens.auth.logout

import com.ixnovio.android.ui.screens.auth.AuthState
import com.ixnovio.android.ui.skeleton.BaseMviPresenter

/**
 * Binds no intents. Logout is driven directly by the fragment.
 */
class LogoutPresenter : BaseMviPresenter<Any, AuthState>() {

    override fun bindIntents() {

    }

}
