/*
 * Signs the user out as soon as its view is created: onViewCreated calls logout, which clears the
 * login through authRepository, sets the activity result to OK and finishes the host activity,
 * opening MainActivity when the activity was not started for a result. The presenter binds no
 * intents, so render only passes states to the base class. The fragment inflates fragment_auth
 * and, on pause, stop and view destruction, reaches into its editEmail field to drop focus, hide
 * the keyboard, clear the text and remove the editor listener. The close menu item hands off to
 * the activity's back handling.
 */
package com.ixnovio.android.ui.screens.auth.logout

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.auth.AuthState
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.MviView
import com.ixnovio.android.ui.util.KeyboardUtils
import javax.inject.Inject

/**
 * Screen that signs the user out as soon as its view exists. It has no intents of its own, so its
 * view type is the plain MviView<AuthState>.
 */
class LogoutFragment : BaseMviFragment<MviView<AuthState>, AuthState, LogoutPresenter>() {

    /**
     * These are lateinit, so each must be injected before it is first read, or the read throws.
     */
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var authService: AuthService
    @Inject lateinit var userService: UserService
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var userRepository: UserRepository

    val hasTitleDivider: Boolean = true
    override val title: CharSequence
        get() = requireContext().getText(R.string.screen_authentication)
    override fun createPresenter(): LogoutPresenter = LogoutPresenter()

    fun logout() {
        // If injection has not run yet, logout does nothing at all instead of throwing on the
        // uninitialized repository.
        if (::authRepository.isInitialized) {
            authRepository.logout()
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
                // callingActivity is null when the activity was started with a plain
                // startActivity, so nothing receives the result and MainActivity is opened to give
                // the user somewhere to land.
                if (callingActivity == null) {
                    MainActivity.start(this)
                }
            }
        }
    }

    override fun render(viewState: AuthState) {
        super.render(viewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the close item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_auth, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logout runs on every view creation, including when the view is created again after
        // recreation.
        logout()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Relies on fragment_auth containing editEmail; if that id is missing, findViewById
        // returns null and this call throws.
        view!!.findViewById<EditText>(R.id.editEmail).setOnEditorActionListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.close -> {
            // Returning true marks the close item as handled; any other id returns false so other
            // handlers can take it.
            requireActivity().onBackPressed()

            true
        }
        else -> false
    }

    override fun onPause() {
        super.onPause()

        // Focus is cleared before the keyboard is hidden so the field does not keep input focus
        // while paused.
        view!!.findViewById<EditText>(R.id.editEmail).clearFocus()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onStop() {
        super.onStop()

        // The email text is emptied whenever the screen stops being visible.
        view!!.findViewById<EditText>(R.id.editEmail).text = null
    }

    companion object {
        /**
         * JvmStatic lets Java callers use LogoutFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance(): LogoutFragment = LogoutFragment()
    }
}
