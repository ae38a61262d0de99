/*
 * Dialog that verifies an email code and shows progress. newInstance stores the code in the
 * arguments, and createPresenter reads it back and passes it, together with the injected services
 * and repositories, to VerifyPresenter. The presenter listens to intentStart and intentRetryClicks
 * and sends VerifyState values to render, which switches the text, buttons, progress bar and
 * success panel of dialog_verify_email. The success path, the expired path's continue button and
 * the continue button set up in onViewCreated all finish the host activity with RESULT_OK, opening
 * MainActivity, or its profile editor on success, when the activity was not started for a result.
 */
package com.ixnovio.android.ui.screens.auth.verify

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.skeleton.BaseMviDialogFragment
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.singleClicks
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class VerifyDialogFragment : BaseMviDialogFragment<VerifyView, VerifyState, VerifyPresenter>(), VerifyView {
    @Inject lateinit var rxPrefs: RxSharedPreferences
    @Inject lateinit var authService: AuthService
    @Inject lateinit var userService: UserService
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var userRepository: UserRepository


    // Fragment Logic --------------------------------------------------------------------------------------------------

    companion object {
        @JvmStatic
        fun newInstance(verificationCode: String): VerifyDialogFragment =
                VerifyDialogFragment().apply {
                    arguments = Bundle().apply {
                        // This key must match the one read in createPresenter.
                        putString("verificationCode", verificationCode)
                    }
                }
    }

    /**
     * requireNotNull and !! throw if the fragment was created without the arguments that
     * newInstance sets.
     */
    override fun createPresenter(): VerifyPresenter =
            VerifyPresenter(
                    requireNotNull(arguments).getString("verificationCode")!!,
                    userService,
                    authService,
                    userRepository,
                    authRepository)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_verify_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is kept in compositeDisposable so it can be disposed along with the
        // others held there.
        compositeDisposable += view.findViewById<Button>(R.id.btnContinue)
                .singleClicks()
                .subscribe {
                    // Finish: We are done!
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                        if (callingActivity == null) {
                            MainActivity.start(this)
                        }
                    }
                }
    }

    /**
     * Emits a single Unit right away, so verification starts as soon as the presenter binds, with
     * no user action.
     */
    override fun intentStart(): Observable<Unit> = Observable.just(Unit)

    /**
     * view!! throws if this is called before the view exists or after it is gone.
     */
    override fun intentRetryClicks(): Observable<Unit> = view!!.findViewById<Button>(R.id.btnRetry).singleClicks()

    override fun render(viewState: VerifyState) {
        super.render(viewState)

        Timber.d("render: $viewState")

        // Each branch sets every widget it needs, because the layout keeps whatever the previous
        // state left.
        when (viewState) {
            is VerifyState.Verifying -> {
                view!!.findViewById<TextView>(R.id.tvContent).apply {
                    // While verifying, both buttons are hidden and the progress bar is shown, so
                    // the user cannot act until a result arrives.
                    text = getText(R.string.logging_in)
                }
                view!!.findViewById<Button>(R.id.btnContinue).visibility = View.GONE
                view!!.findViewById<Button>(R.id.btnRetry).visibility = View.GONE
                view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            }

            is VerifyState.Success -> {
                view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llAuthDialogBase).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llAuthDialogSuccess).visibility = View.VISIBLE

                // The finish is posted to the view's queue with a 1 ms delay, so it runs after
                // this render returns; with view?. nothing is posted if the view is already gone.
                view?.postDelayed({
                    // Finish: We are done!
                    dialog?.dismiss()
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                        if (callingActivity == null) {
                            // Unlike the other finish paths, success opens the profile editor
                            // instead of the main screen.
                            MainActivity.startProfileEditor(this)
                        }
                    }
                }, 1)
            }

            is VerifyState.CodeExpired -> {
                view!!.findViewById<TextView>(R.id.tvContent).apply {
                    text = getText(R.string.link_expired)
                }
                view!!.findViewById<Button>(R.id.btnContinue).visibility = View.VISIBLE
                view!!.findViewById<Button>(R.id.btnRetry).visibility = View.VISIBLE
                // In this state the retry button is relabelled as send again and its click only
                // dismisses the dialog.
                view!!.findViewById<Button>(R.id.btnRetry).text = getString(R.string.btn_send_again)
                view!!.findViewById<Button>(R.id.btnContinue).text = getString(R.string.dismiss)
                view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                view!!.findViewById<Button>(R.id.btnRetry).onClick {
                    dismiss()
                }
                // Continue finishes the activity the same way as in onViewCreated, then dismisses
                // the dialog.
                view!!.findViewById<Button>(R.id.btnContinue).onClick {
                    // Finish: We are done!
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                        if (callingActivity == null) {
                            MainActivity.start(this)
                        }
                    }
                    dismiss()
                }
            }

            is VerifyState.NetworkError -> {
                val message = when {
                    // An HTTP failure shows its status code through verify_error_s, for example
                    // 404 in the formatted text; an IOException shows a generic failure; anything
                    // else shows the exception's message, which may be null.
                    viewState.error is HttpException -> getString(R.string.verify_error_s, viewState.error.code())
                    viewState.error is IOException -> getString(R.string.auth_msg_failure)
                    else -> viewState.error.message
                }

                view!!.findViewById<TextView>(R.id.tvContent).apply {
                    text = message
                }
                // After a network error only retry is offered; its clicks feed intentRetryClicks
                // and start a new attempt.
                view!!.findViewById<Button>(R.id.btnContinue).visibility = View.GONE

                view!!.findViewById<Button>(R.id.btnRetry).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.btn_retry)
                }
                view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Only calls the base class; no extra teardown is done here.
        super.onDestroyView()
    }

}
