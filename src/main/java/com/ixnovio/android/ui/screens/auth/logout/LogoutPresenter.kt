/*
 * Presenter for the logout screen that binds no intents, so it emits no states of its own.
 */
package com.ixnovio.android.ui.screens.auth.logout

import com.ixnovio.android.ui.screens.auth.AuthState
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.skeleton.MviView

class LogoutPresenter : BaseMviPresenter<MviView<AuthState>, AuthState>() {

    override fun bindIntents() {

    }

}
