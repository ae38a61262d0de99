/*
 * Hosts the sign-in flow and switches between sign-in, logout and email verification screens.
 * onCreate picks one fragment for the shared container: the logout screen when the launching
 * intent carries a "logout" extra, otherwise the sign-in screen on first creation. Links in the
 * launch intent or in later intents pass through handleIntent, which opens the verification dialog
 * when a code can be extracted.
 */
package com.ixnovio.android.ui.screens.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.ixnovio.android.R
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.ui.screens.auth.logout.LogoutFragment
import com.ixnovio.android.ui.screens.auth.verify.VerifyDialogFragment
import com.ixnovio.android.ui.skeleton.BaseActivity

import timber.log.Timber

class AuthActivity : BaseActivity() {

    val contentViewId = R.layout.activity

    companion object {
        @SuppressLint("LogNotTimber")
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }

        /**
         * The result is delivered to the given fragment with this request code.
         */
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, AuthActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //check if it is logout
        intent.extras?.let {
            // The extra is checked again on every creation, so the logout screen is re-placed even
            // after recreation, and the first-launch path below is skipped.
            val logoutData = it.getString("logout")
            if (logoutData != null) {
                // It is logout
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, LogoutFragment.newInstance(), "AuthFragment").commit()
                hideSplash()
                return
            }
        }

        // On recreation the fragment manager restores the earlier fragment, so nothing is replaced
        // and the launch link is not handled again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, AuthFragment.newInstance(), "AuthFragment").commit()
            handleIntent(intent)
            hideSplash()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun hideSplash() {
        // While marketingLoading is set, the splash stays visible.
        if (marketingLoading) return
        try {
            val splash = findViewById<ImageView>(R.id.imgSplash)!!
            splash.visibility = View.GONE
        } catch (suppress: Throwable) {}
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent): Boolean {
        // Returns false when the intent has no data URI or no code can be extracted.
        val url = intent.data?.toString() ?: return false
        val verificationCode = AuthService.extractVerificationCode(url)
        return if (verificationCode == null) {
            Timber.v("Invalid verification link: $url")
            false
        }
        else {
            Timber.d("Verification code: $verificationCode")
            showVerifyDialogFragment(verificationCode)
            true
        }
    }

    override fun dismissFragment(v: View) {
        finish()
    }

    private fun showVerifyDialogFragment(verificationCode: String) {
        // Dismisses any earlier verification dialog first, so a repeated link leaves only one
        // dialog open.
        val prev = supportFragmentManager.findFragmentByTag("VerifyDialogFragment")
        if (prev != null) {
            (prev as DialogFragment).dismiss()
        }

        // Create and show the dialog.
        val dialogFragment = VerifyDialogFragment.newInstance(verificationCode)
        dialogFragment.show(supportFragmentManager, "VerifyDialogFragment")
    }

    // Menu navigation does nothing on this screen.
    override fun navigateMenu(v: View) {
    }

}
