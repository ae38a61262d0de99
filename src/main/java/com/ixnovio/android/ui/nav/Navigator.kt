/*
 * Routes the app between its screens by replacing the fragment in the activity's container, and
 * launches outside activities for the browser, custom tabs, PDF viewers, mail, sign-in, the help
 * center and the receipt camera. Screens that need a return point are pushed on the back stack,
 * some under names ("scanWatch", "scanTag", "scanResults") that restartScan and the
 * FragmentManager can pop back to. Logout resets the stored login values, clears the user and
 * watch repositories on the IO scheduler, empties the back stack and lands on welcome. Scan
 * screens may have a tutorial committed right after them, so that tutorial sits on top of the
 * scan.
 */
package com.ixnovio.android.ui.nav

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.ixnovio.android.R
import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.data.repositories.UserRepository
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.LoginType
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import com.ixnovio.android.model.WatchRecognitionResults
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.home.HomeFragment
import com.ixnovio.android.ui.screens.privacy.PrivacyFragment
import com.ixnovio.android.ui.screens.profile.ProfileFragment
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraActivity
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerFragment
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment
import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment
import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment
import com.ixnovio.android.ui.screens.scan.tag.ScanTagFragment
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTutorialFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanWatchTutorialFragment
import com.ixnovio.android.ui.screens.terms.TermsFragment
import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment
import com.ixnovio.android.ui.screens.watches.WatchesFragment
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.RxLog
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID

import timber.log.Timber

import zendesk.support.guide.HelpCenterActivity

/**
 * Swaps screens inside R.id.fragmentContainer, tagging each fragment with its class simple name. Most
 * methods return early when a fragment with that tag already exists, so repeated taps do not stack
 * duplicates.
 */
class Navigator(
    private val preferences: SharedPreferences,
    private var rxpreferences: RxSharedPreferences,
    private val activity: MainActivity,
    private val watchRepository: WatchRepository,
    private val userRepository: UserRepository,
    private val watchAssetManager: WatchAssetManager
) {

    /**
     * Read once when the navigator is built, so every transaction here goes to this one activity's
     * support manager and the navigator is tied to that activity instance.
     */
    private val fragmentManager = activity.supportFragmentManager

    fun mainEntryPoint() {

        // An analytics event is logged on each call, before the first screen is chosen.
        val params = Bundle()
        params.putString("event_id", "M3PaY5ls")
        params.putString("platform", "Android")
        Analytics.logEventSalesForce("admEvent", params)

        // The "firstRun" flag defaults to true when the key was never written, so a fresh install
        // starts on welcome.
        if (isFirstRun()) {
            welcome()
        } else {
            home()
        }
    }

    /**
     * Returns true whether or not the activity had anything to pop.
     */
    fun back() : Boolean {
        activity.onBackPressed()
        return true
    }

    fun home() {
        // popBackStack is queued, not immediate, so this queues one pop per entry counted now
        // (e.g. 3 entries, 3 pops). The queued pops run before the replace committed below,
        // because pending operations run in order.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            fragmentManager.popBackStack()
        }

        // This lookup runs before the queued pops, so it sees the fragments as they are at the
        // moment of the call.
        if (fragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) == null) {

            val fragment = HomeFragment.newInstance()
            fragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, HomeFragment::class.java.simpleName)
                .commit()
        } else {
            // Home already exists, so it is kept rather than rebuilt, and the watches list is
            // asked to select its first item.
            WatchesFragment.setSelectFirst(true)
        }
    }

    fun welcome() {
        if (fragmentManager.findFragmentByTag(WelcomeFragment::class.java.simpleName) == null) {
            val fragment = WelcomeFragment()
            // Welcome is not put on the back stack. commitAllowingStateLoss lets this run after
            // the activity has saved its state, for example from logout, but the change is lost if
            // that saved state is later restored.
            fragmentManager.beginTransaction()
                .withFadeTransition()
                .replace(R.id.fragmentContainer, fragment, WelcomeFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    fun termsAndConditions() {
        if (fragmentManager.findFragmentByTag(TermsFragment::class.java.simpleName) == null) {
            val fragment = TermsFragment.newInstance()
            // Pushed on the back stack with no name, so back returns to the screen it replaced.
            fragmentManager.beginTransaction()
                .withFadeTransition()
                .replace(R.id.fragmentContainer, fragment, TermsFragment::class.java.simpleName)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    fun privacyAgreement() {
        if (fragmentManager.findFragmentByTag(PrivacyFragment::class.java.simpleName) == null) {
            val fragment = PrivacyFragment.newInstance()
            fragmentManager.beginTransaction()
                .withFadeTransition()
                .replace(R.id.fragmentContainer, fragment, PrivacyFragment::class.java.simpleName)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    fun openWebsite() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.watchmaker.example/")
        )
        activity.startActivity(browserIntent)
    }

    fun authenticate() {
        AuthActivity.start(activity)
    }

    fun logout(context: Context, showDialog: Boolean) {
        if (showDialog) {
            SimpleDialogFragment.newInstance(
                context,
                R.string.dlg_logout_title,
                R.string.dlg_logout_content
            ).show(fragmentManager, "logout")
        }

        // Blanking the token and email and setting the type to GUEST leaves the stored login
        // looking like a guest session.
        rxpreferences.getString("loginToken").set("")
        rxpreferences.getString("loginEmail").set("")
        rxpreferences.getEnum("loginType", LoginType.GUEST, LoginType::class.java).set(LoginType.GUEST)
        // Runs on the IO scheduler. Errors are logged and then swallowed by onErrorComplete so
        // they do not reach subscribe. The Disposable is not kept, so the delete cannot be
        // cancelled and may finish after welcome is shown.
        userRepository.delete().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError(RxLog.logError()).onErrorComplete().subscribe()

        watchRepository.deleteWatches().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError(RxLog.logError()).onErrorComplete().subscribe()

        // The two deletes above empty the "user" and "watches" stores. Clearing their files instead
        // would hand the stores' watchers a null key (Android 11 on), which rx-preferences fails on.

        // A fresh instanceId for the next guest login, in the default preferences where AuthRepository reads it.
        rxpreferences.getString("instanceId").set(UUID.randomUUID().toString())

        // Called after the login type is reset to GUEST, so the menu is refreshed against the
        // guest state.
        activity.setMenuVisibility()

        logoutRun()
        // Emptying the stack first leaves welcome, which adds no entry, with nothing beneath it
        // for back to return to.
        clearBackStack()
        welcome()
    }

    fun clearBackStack() {
        // With a null name and POP_BACK_STACK_INCLUSIVE, every entry is popped synchronously,
        // unlike the queued pops in home.
        fragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun authenticateForResult(fragment: Fragment, requestCode: Int) {
        AuthActivity.startForResult(fragment, requestCode)
    }

    fun showSettingsInstructions(context: Context, modelNumber: String) {
        // The PDF file is chosen by model number and handed to openPdf for viewing.
        openPdf(context, watchAssetManager.getSettingsInstructionsFile(modelNumber))
    }

    fun playVideoTutorial(context: Context, watchModel: WatchModel) {
        val url = watchAssetManager.getTutorialVideo(watchModel)
        // When the asset manager has no video for this model, nothing happens.
        url?.let { watchYoutubeVideo(context, it) }
    }

    // Capture when video tutorial is clicked
    fun playVideoTutorial(context: Context) {
        // The URL comes from the "recognitionTips" preference, falling back to the string resource
        // when that key is unset.
        watchYoutubeVideo(
            context, rxpreferences
                .getString("recognitionTips", context.getString(R.string.recognitionTips)).get()
        )
        Analytics.logEvent("clickedScanningVideoGuide", null)
        Analytics.logEventSalesForce("MpA55T2f",null) //SalesForce
    }

    fun showRechargingGuide(context: Context, modelNumber: String) {
        openPdf(context, watchAssetManager.getRechargingGuideFile(modelNumber))
    }

    // Opens the pdf in a viewer, or the Play Store search for one if none is installed
    private fun openPdf(context: Context, pdfFile: File) {
        val authority = "com.ixnovio.android.files"
        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for a provider with this authority.
        val pdfUri = FileProvider.getUriForFile(context, authority, pdfFile)
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI without any storage
        // permission of its own.
        val openPdfIntent = Intent(Intent.ACTION_VIEW)
            .setData(pdfUri)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // MATCH_DEFAULT_ONLY lists only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity could resolve to.
        val pdfApps = context.packageManager.queryIntentActivities(openPdfIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (pdfApps.isNotEmpty()) {
            context.startActivity(openPdfIntent)
        }
        else {
            // Opening the store search is wrapped so that, when nothing can handle it, the failure
            // is only logged.
            try {
                val storeSearchUri = Uri.parse("https://play.google.com/store/search?q=pdf")
                context.startActivity(Intent(Intent.ACTION_VIEW, storeSearchUri))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun watchYoutubeVideo(context: Context, videoUrl: String) {
        CustomTabsIntent.Builder()
            .setToolbarColor(context.getColor(R.color.colorBackground))
            .setCloseButtonIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_back_arrow))
            .build()
            .apply {
                // NEW_TASK lets launchUrl start from a Context that is not an Activity, which
                // would otherwise throw. The assignment replaces any flags the builder had set
                // rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            .launchUrl(context, Uri.parse(videoUrl))
    }

    fun scan() {
        scanOptions()
    }

    fun scanOptions() {
        if ((fragmentManager.findFragmentByTag(ScanOptionsFragment::class.java.simpleName)) == null) {
            val fragment = ScanOptionsFragment()

            // The entry name "scanOptions" is a point that popBackStack(name, ...) can return to.
            fragmentManager.beginTransaction()
                .withForwardTransition()
                .replace(R.id.fragmentContainer, fragment, ScanOptionsFragment::class.java.simpleName)
                .addToBackStack("scanOptions")
                .commit()
        }
    }

    fun scanWatch() {
        if ((fragmentManager.findFragmentByTag(ScanWatchFragment::class.java.simpleName)) == null) {
            val fragment = ScanWatchFragment()
            // Committed before the tutorial transaction, so the tutorial's entry sits above
            // "scanWatch" and back from the tutorial pops down to the scan.
            fragmentManager.beginTransaction()
                .withForwardTransition()
                .replace(R.id.fragmentContainer, fragment, ScanWatchFragment::class.java.simpleName)
                .addToBackStack("scanWatch")
                .commit()
            scanTutorial(ScanWatchTutorialFragment())
        }
    }


    fun scanTag() {
        // This warning is logged on every call, including when the screen already exists and
        // nothing is done.
        Timber.w("************ Tag scan navigation")

        if ((fragmentManager.findFragmentByTag(ScanTagFragment::class.java.simpleName)) == null) {
            val fragment = ScanTagFragment()

            fragmentManager.beginTransaction()
                .withForwardTransition()
                .replace(R.id.fragmentContainer, fragment, ScanTagFragment::class.java.simpleName)
                .addToBackStack("scanTag")
                .commit()
            scanTutorial(ScanTagTutorialFragment())
        }
    }

    /**
     * Puts the scan's tutorial over it until the user has asked not to see it again; leaving the
     * tutorial shows the scan.
     */
    private fun scanTutorial(fragment: ScanTutorialFragment) {
        // The key comes from the tutorial fragment and defaults to true, so the tutorial shows
        // until that key is stored as false. This transaction sets no custom animation.
        if (preferences.getBoolean(fragment.preferenceKey, true)) {
            fragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    fun scanResults(watchResults: WatchRecognitionResults, manuallyRecognized: Boolean) {
        val fragment = ScanResultsFragment.newInstance(watchResults, manuallyRecognized)
        // There is no existing-tag check here, so each call adds another results screen and
        // another entry named "scanResults".
        fragmentManager.beginTransaction()
            .withForwardTransition()
            .replace(R.id.fragmentContainer, fragment, ScanResultsFragment::class.java.simpleName)
            .addToBackStack("scanResults")
            .commit()
    }

    fun scanManualRecognition() {
        if ((fragmentManager.findFragmentByTag(ManualRecognitionFragment::class.java.simpleName)) == null) {
            val fragment = ManualRecognitionFragment.newInstance()

            fragmentManager.beginTransaction()
                .withForwardTransition()
                .replace(
                    R.id.fragmentContainer,
                    fragment,
                    ManualRecognitionFragment::class.java.simpleName
                )
                .addToBackStack(null)
                .commit()
        }
    }

    fun restartScan() {
        // Flags 0 pops back to the entry of the scan in the back stack ("scanWatch" or "scanTag")
        // and keeps it, leaving that scan on top.
        val scan = if (fragmentManager.findFragmentByTag(ScanWatchFragment::class.java.simpleName) != null) "scanWatch" else "scanTag"
        // The pop is queued, not immediate. When no ScanWatchFragment is found, the name falls
        // back to "scanTag", and when no entry has the chosen name nothing is popped.
        fragmentManager.popBackStack(scan, 0)
    }


    fun watchDetails(watchId: String) {
        if ((fragmentManager.findFragmentByTag(WatchDetailsFragment::class.java.simpleName)) == null) {
            val fragment = WatchDetailsFragment.newInstance(watchId)
            // Half fade: the new screen fades in and the one it covers gets no exit animation; on
            // back this one fades out and the one below gets no enter animation.
            fragmentManager.beginTransaction()
                .withHalfFadeTransition()
                .replace(R.id.fragmentContainer, fragment, WatchDetailsFragment::class.java.simpleName)
                .addToBackStack("watchDetails")
                .commit()
        }
    }

    fun receiptCameraForResult(callerFragment: Fragment, requestCode: Int, imageUri: String?) {
        // The result reaches callerFragment's onActivityResult with this requestCode. imageUri may
        // be null.
        callerFragment.startActivityForResult(ReceiptCameraActivity.intent(activity, imageUri), requestCode)
    }

    fun receiptsViewer(watch: Watch) {
        if ((fragmentManager.findFragmentByTag(ReceiptViewerFragment::class.java.simpleName)) == null) {
            val fragment = ReceiptViewerFragment.newInstance(watch)
            fragmentManager.beginTransaction()
                .withFadeTransition()
                .replace(R.id.fragmentContainer, fragment, ReceiptViewerFragment::class.java.simpleName)
                .addToBackStack("receiptsViewer")
                .commit()
        }
    }

    fun warrantyForm(watch: Watch) {
        if ((fragmentManager.findFragmentByTag(WarrantyFormFragment::class.java.simpleName)) == null) {
            val fragment = WarrantyFormFragment.newInstance(watch)
            // The form slides up over a fading screen; on back, the screen below fades in while
            // the form slides down.
            fragmentManager.beginTransaction()
                .withSlideUpTransition()
                .replace(R.id.fragmentContainer, fragment, WarrantyFormFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    fun profile() {

        if ((fragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName)) == null) {
            val fragment = ProfileFragment.newInstance()
            fragmentManager.beginTransaction()
                .withSlideUpTransition()
                .replace(R.id.fragmentContainer, fragment, ProfileFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    fun profileEditor() {
        // This uses the same tag as profile, so it returns early when either kind of profile
        // screen is already present, whatever its mode.
        if ((fragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName)) == null) {
            val fragment = ProfileFragment.newInstance(true)
            fragmentManager.beginTransaction()
                .withSlideUpTransition()
                .replace(R.id.fragmentContainer, fragment, ProfileFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    fun shopWatches() {
        openWebsite()
    }

    fun contactUs() {
        // Opens the mail app with the address and subject carried in the mailto URI.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mailto:" + "support@watchmaker.example?subject=Watch App Support")
        )
        activity.startActivity(intent)
    }

    fun help() {
        // This opens the help center screen from the Zendesk Support SDK over the current
        // activity.
        HelpCenterActivity.builder().show(activity)
    }

    private fun isFirstRun(): Boolean {
        return preferences.getBoolean("firstRun", true)
    }

    private fun logoutRun(): Boolean {
        return preferences.getBoolean("firstRun", false)
    }

    /**
     * The four arguments are, in order, enter, exit, popEnter and popExit; here all four are
     * fades.
     */
    private fun FragmentTransaction.withFadeTransition(): FragmentTransaction =
        setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)

    /**
     * A 0 means no animation for that slot.
     */
    private fun FragmentTransaction.withHalfFadeTransition(): FragmentTransaction =
        setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)

    /**
     * Going forward, the new screen slides in from the right and the old one out to the left;
     * popping reverses both directions.
     */
    private fun FragmentTransaction.withForwardTransition(): FragmentTransaction =
        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)


    private fun FragmentTransaction.withSlideUpTransition(): FragmentTransaction =
        setCustomAnimations(R.anim.slide_in_up, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_down)
}
