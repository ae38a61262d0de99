/*
 * Sign-in screen that turns the email field, the marketing checkbox and its buttons into Rx intent
 * streams for an MVI presenter, then shows each AuthState it gets back by switching widgets on and
 * off. Google sign-in is handled here: the presenter gets googleLogin as a callback, which
 * launches the Google sign-in activity. The result comes back through onActivityResult to
 * handleSignInResult, which calls the backend, stores the login and finishes the host activity.
 * The emailSent flag lasts across renders, so it changes how later Success states look.
 */
package com.ixnovio.android.ui.screens.auth

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.dto.VerificationInfo
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.model.LoginType
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.util.KeyboardUtils
import com.ixnovio.android.ui.util.RxLog
import com.ixnovio.android.ui.util.contentChanges
import com.ixnovio.android.ui.util.singleClicks
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_auth.*

import timber.log.Timber

class AuthFragment : BaseMviFragment<AuthView, AuthState, AuthPresenter>(), AuthView {

    /**
     * createPresenter passes these to the presenter constructor, so injection must finish before
     * the base class calls it.
     */
    @Inject lateinit var authService: AuthService
    @Inject lateinit var userService: UserService
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var authRepository: AuthRepository
    lateinit var preferences: SharedPreferences

    /**
     * Set to true on the first Success render and never reset in this class, so every later
     * Success shows the resent wording.
     */
    private var emailSent = false

    override val title: CharSequence get() = requireContext().getText(R.string.screen_authentication)
    val hasTitleDivider = true

    override fun createPresenter(): AuthPresenter {
        // Passing ::googleLogin as a bound reference lets the presenter start the Google flow,
        // which needs this fragment's activity and startActivityForResult.
        return AuthPresenter(authService, userService, userRepository, ::googleLogin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, and the
        // close item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
        // Drops focus and hides the soft keyboard so it does not stay open over whatever screen
        // comes next.
        editEmail.clearFocus()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        // Empties the field whenever the fragment stops being visible, so returning to it starts
        // with a blank email.
        editEmail.setText(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_auth, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard Send action only clicks the button while it is enabled, so it cannot bypass
        // the disabled state. Returning true consumes every editor action, including ones other
        // than Send.
        editEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (btnSend.isEnabled) {
                    btnSend.performClick()
                }
            }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener, which refers to btnSend in the view being torn down.
        editEmail.setOnEditorActionListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.close -> {
            // The close item behaves the same as the system back button.
            requireActivity().onBackPressed()
            true
        }
        else -> false
    }

    /**
     * These intent methods expose widget events as Observables for the presenter to combine into
     * states.
     */
    override fun intentEmailTextChanges(): Observable<String> {
        return editEmail.contentChanges()
    }

    override fun intentAllowsMarketingCheckChanges(): Observable<Boolean> {
        return allowsMarketing.contentChanges()
    }

    override fun intentSendClicks(): Observable<Unit> {
        return btnSend.singleClicks()
    }

    override fun intentLoginGoogleClicks(): Observable<Unit> {
        return btnLoginGoogle.singleClicks()
    }

    override fun intentBackClicks(): Observable<Unit> {
        return btnBack.singleClicks()
    }

    /**
     * Each branch sets the visibility, enabled state and text of the widgets that state depends
     * on, from the state's own data.
     */
    override fun render(viewState: AuthState) {
        super.render(viewState)
        Timber.d("render: $viewState")

        when (viewState) {
            is AuthState.Initial -> {
                llEmailSent.visibility = GONE

                groupEmail.visibility = VISIBLE
                editEmail.isEnabled = true

                btnSend.text = getString(R.string.link_account)
                btnSend.isEnabled = false

                btnBack.visibility = GONE

                progressBar.visibility = GONE
                groupSocial.visibility = VISIBLE
                allowsMarketing.visibility = VISIBLE
            }
            is AuthState.Idle -> {
                llEmailSent.visibility = GONE

                groupEmail.visibility = VISIBLE
                // The guard avoids calling setText with an equal value, since setText resets the
                // cursor and fires text change listeners on every call.
                if (viewState.email != editEmail.text.toString()) {
                    editEmail.setText(viewState.email)
                }
                editEmail.isEnabled = true

                btnSend.text = getString(R.string.link_account)
                btnSend.isEnabled = viewState.sendButtonEnabled

                btnBack.visibility = GONE

                progressBar.visibility = GONE
                groupSocial.visibility = VISIBLE
                allowsMarketing.visibility = VISIBLE
            }
            is AuthState.Sending -> {
                llEmailSent.visibility = GONE

                groupEmail.visibility = VISIBLE
                editEmail.isEnabled = false

                btnSend.text = getString(R.string.link_account)
                btnSend.visibility = GONE

                btnBack.visibility = GONE

                progressBar.visibility = VISIBLE
                groupSocial.visibility = GONE
                allowsMarketing.visibility = GONE
            }
            is AuthState.Success -> {
                if (emailSent) {
                    // Display this message if we resend the authentication email
                    tvEmailSent.text = getString(R.string.a_verification_link_has_been_resent_to)
                }

                llEmailSent.visibility = VISIBLE
                // The confirmation shows whatever the field currently holds, not a value carried
                // by the state.
                tvConfirmEmail.text = editEmail.text

                groupEmail.visibility = GONE
                // The email group is hidden here, yet the field is left enabled so the send-again
                // flow can use it.
                editEmail.isEnabled = true

                btnSend.text = getString(R.string.btn_send_again)
                btnSend.isEnabled = true
                btnSend.visibility = VISIBLE

                btnBack.isEnabled = true
                btnBack.visibility = VISIBLE

                progressBar.visibility = GONE
                allowsMarketing.visibility = GONE

                groupSocial.visibility = GONE

                emailSent = true
            }
            is AuthState.NetworkError -> {
                llEmailSent.visibility = GONE

                // Unlike Idle, this overwrites the field on every NetworkError render, even when
                // the text is unchanged.
                editEmail.setText(viewState.email)
                editEmail.isEnabled = false

                btnSend.isEnabled = true
                btnSend.visibility = VISIBLE

                btnBack.visibility = GONE

                progressBar.visibility = GONE
                allowsMarketing.visibility = GONE
                // Rendering the same NetworkError state again shows the toast again.
                Toast.makeText(activity, R.string.auth_msg_failure, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun googleLogin() {
        // Requests an ID token for the client ID in resources and the account email.
        // handleSignInResult treats a missing value for either one as a failure.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_app_id_auth))
                .requestEmail()
                .build()

        val signInIntent = GoogleSignIn.getClient(requireActivity(), gso).signInIntent
        // The result comes back through onActivityResult and is matched by
        // REQ_CODE_GOOGLE_SIGN_IN.
        startActivityForResult(signInIntent, REQ_CODE_GOOGLE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == REQ_CODE_GOOGLE_SIGN_IN) {
            // Any failure, including a cancelled sign-in, arrives as a failed Task rather than a
            // null account.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // For a failed task, getResult throws the ApiException, which the catch below handles.
            val account = completedTask.getResult(ApiException::class.java)

            val idToken = account?.idToken
            val email = account?.email

            if (idToken == null || email == null) {
                handleGoogleLoginError()
                return
            }

            // loginGoogle runs on the io scheduler, and storeLogin is subscribed only after it
            // completes. An error from either step is logged, then a toast is shown on the main
            // thread; on success the redirect action runs. The disposable is tied to the base
            // fragment's compositeDisposable.
            compositeDisposable += authService.loginGoogle(
                    VerificationInfo(
                            uuid = idToken,
                            newsletter = allowsMarketing.isChecked
                    )
            ).subscribeOn(Schedulers.io())
                    .andThen(authRepository.storeLogin(LoginType.GOOGLE, idToken, email))
                    .doOnError(RxLog.logError())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            newGoogleAuthRedirectAction(),
                            { handleGoogleLoginError() }
                    )
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Timber.w("signInResult:failed code=" + e.statusCode)
        }
    }

    private fun handleGoogleLoginError() {
        Toast.makeText(requireActivity(), "Failed to authenticate with Google.", Toast.LENGTH_LONG).show()
    }

    /**
     * RESULT_OK lets a caller that used startActivityForResult learn that login succeeded. If
     * there was no caller, callingActivity is null and the profile editor is launched instead,
     * after finish has been requested.
     */
    private fun newGoogleAuthRedirectAction() = Action {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()

        // Without a calling activity, open the profile editor next
        if (activity.callingActivity == null) {
            MainActivity.startProfileEditor(activity)
        }
    }

    companion object {
        /**
         * Used to pick out the Google sign-in result from other results in onActivityResult.
         */
        private const val REQ_CODE_GOOGLE_SIGN_IN = 37

        @JvmStatic
        fun newInstance(): AuthFragment {
            return AuthFragment()
        }
    }
}
