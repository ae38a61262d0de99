/*
 * Host activity base that owns the toolbar, a right-side navigation drawer and the fragment
 * container, and keeps them in step with whichever fragment sits in fragmentContainer.
 * updateToolbar is the central step: it runs after onStart, after every back-stack change and from
 * the base fragments' onStart, rebuilding the drawer toggle, checking connectivity, then hiding
 * the hamburger and locking the drawer for the listed screens. The welcome helpers switch the
 * container between a full-screen layout and one below the app bar, restoring a height saved in
 * oldH. Subclasses supply the dismissFragment and navigateMenu click handlers.
 */
package com.ixnovio.android.ui.skeleton

import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.ixnovio.android.R
import com.ixnovio.android.ui.screens.auth.AuthFragment
import com.ixnovio.android.ui.screens.auth.logout.LogoutFragment
import com.ixnovio.android.ui.screens.privacy.PrivacyFragment
import com.ixnovio.android.ui.screens.profile.ProfileFragment
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraFragment
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerFragment
import com.ixnovio.android.ui.screens.scan.ScanFragment
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment
import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment
import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanWatchTutorialFragment
import com.ixnovio.android.ui.screens.terms.TermsFragment
import com.ixnovio.android.ui.screens.warranties.WarrantiesFragment
import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import com.ixnovio.android.ui.util.ConnectivityUtils
import com.ixnovio.android.ui.util.dp2px
import com.ixnovio.android.ui.util.onClick
import com.google.android.material.appbar.AppBarLayout
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity.*

abstract class BaseActivity : DaggerAppCompatActivity() {

    // Top margin for the container below the toolbar, computed once by setActionBarHeight; 0 means
    // not yet computed.
    private var actionBarHeight = 0
    var marketingLoading = false
    // Container height recorded the first time a non-welcome screen shows or setH runs; 0 means
    // unset. A recorded MATCH_PARENT (-1) is nonzero, so it is kept and never re-read.
    private var oldH: Int = 0
    private var drawerListener: DrawerLayout.DrawerListener? = null
    private var noConnectionDialogPending = false
    abstract fun dismissFragment(v: View)
    abstract fun navigateMenu(v: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the theme come before super.onCreate, so dependencies are ready and the
        // layout set next inflates with AppTheme.
        AndroidInjection.inject(this)
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)
        setSupportActionBar(toolbar)
        toolbar.overflowIcon = getDrawable(R.drawable.ic_menu)
        // Every push or pop re-runs updateToolbar, so the hamburger, drawer lock and title follow
        // the fragment now on top.
        supportFragmentManager.addOnBackStackChangedListener { updateToolbar() }
    }

    override fun onStart() {
        super.onStart()
        updateToolbar()
    }

    override fun onStop() {
        super.onStop()
    }

    public override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        // updateToolbar also calls setupDrawer, so the drawer is rebuilt on each toolbar update as
        // well as here.
        setupDrawer()
    }

    fun setupDrawer() {
        val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this, new_drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // The drawer opens from the right, so content and toolbar slide left by the open
                // part; a 300 px drawer at offset 0.5 shifts both by -150 px.
                val moveFactor: Float = drawerView.width * slideOffset
                fragmentContainer.setTranslationX(-moveFactor)
                toolbar.translationX = -moveFactor
            }
        }

        // The toggle of an earlier call is replaced, not kept beside the new one.
        drawerListener?.let { new_drawer.removeDrawerListener(it) }
        new_drawer.addDrawerListener(drawerToggle)
        drawerListener = drawerToggle
        // A transparent scrim leaves the sliding content undimmed.
        new_drawer.setScrimColor(0)
        drawerToggle.syncState()

        val hamburgerButton: ImageView? = findViewById(R.id.btnHamburger)

        // The click handler is set anew on each call, so the button always opens the drawer on the
        // right edge.
        hamburgerButton?.onClick {
            new_drawer.openDrawer(Gravity.RIGHT)
        }
    }

    internal fun updateToolbar() {
        setupDrawer()
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The current fragment becomes the target of any no-connection dialog, so its
        // onButtonClicked receives the result.
        checkInternetConnection(currentFragment!!)
        // Unlocked first; only the final else branch leaves it so, since the welcome and listed
        // screens lock it closed again.
        new_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        if (currentFragment is WelcomeFragment) {
            hideHamburger()
            new_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else if (
                currentFragment is AuthFragment ||
                currentFragment is LogoutFragment ||
                currentFragment is TermsFragment ||
                currentFragment is PrivacyFragment ||
                currentFragment is ProfileFragment ||
                currentFragment is ScanFragment<*, *, *> ||
                currentFragment is ScanResultsFragment ||
                currentFragment is ManualRecognitionFragment ||
                currentFragment is WatchDetailsFragment ||
                currentFragment is WarrantiesFragment ||
                currentFragment is ReceiptViewerFragment ||
                currentFragment is WarrantyFormFragment ||
                currentFragment is ScanTagTutorialFragment ||
                currentFragment is ScanWatchTutorialFragment ||
                currentFragment is ReceiptCameraFragment ||
                currentFragment is ScanOptionsFragment
            ) {
            hideHamburger()
            new_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            // The container height is captured here before the welcome helpers change its layout
            // params, for showToolbarForWelcome to restore.
            if (oldH == 0) {
                oldH = fragmentContainer.layoutParams.height
            }
        } else {
            showHamburger()
            showToolbar()
            if (oldH == 0) {
                oldH = fragmentContainer.layoutParams.height
            }
        }

        // For Screen fragments the up arrow follows hasBackButton and the title is trimmed; other
        // fragments leave the action bar as it was.
        if (currentFragment is Screen) {
            with(requireNotNull(supportActionBar)) {
                setDisplayHomeAsUpEnabled(currentFragment.hasBackButton)
                setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                title = currentFragment.title.toString().trim()
            }
        }
    }

    // Only the first nonzero-state write counts; later calls are ignored while oldH is set.
    fun setH(h: Int) {
        if (oldH == 0) {
            oldH = h
        }
    }

    fun setActionBarHeight(){
        if (actionBarHeight == 0){
            // The default material action bar height plus 10 dp, converted to pixels by dp2px.
            actionBarHeight = resources.getDimension(R.dimen.abc_action_bar_default_height_material).toInt() + dp2px(10f).toInt()
        }
    }

    fun hideToolbarForWelcome() {
        hideToolbar()
        hideHamburger()

        new_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Fresh MATCH_PARENT params carry no scrolling behavior or top margin, so the container
        // fills the area the hidden app bar left.
        this.fragmentContainer.setLayoutParams(CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT))
        this.barLayout.requestLayout()
    }

    fun showToolbarForWelcome() {
        setActionBarHeight()
        // A positive saved height is reused; 0 or a recorded MATCH_PARENT (-1) both give
        // MATCH_PARENT.
        val h = oldH.let {
            if (oldH > 0) oldH else CoordinatorLayout.LayoutParams.MATCH_PARENT
        }
        showToolbar()

        new_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // New params drop any earlier behavior and margin, so both are set again below:
        // ScrollingViewBehavior places the container under the AppBarLayout, and the margin adds
        // actionBarHeight.
        fragmentContainer.setLayoutParams(CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, h))
        (this.fragmentContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
        (this.fragmentContainer.layoutParams as CoordinatorLayout.LayoutParams).topMargin = actionBarHeight
        this.fragmentContainer.requestLayout()
    }

    fun hideToolbar() {
        appBar?.visibility = View.GONE
    }

    fun showToolbar() {
        appBar?.visibility = View.VISIBLE
    }

    fun hideHamburger(){
        // INVISIBLE keeps the button's space in the layout, unlike GONE, so the toolbar layout
        // does not shift; clicks and focus are turned off too.
        btnHamburger?.visibility = View.INVISIBLE
        btnHamburger?.isClickable = false
        btnHamburger?.isFocusable = false
    }

    fun showHamburger(){
        btnHamburger?.visibility = View.VISIBLE
        btnHamburger?.isClickable = true
        btnHamburger?.isFocusable = true
    }

    // The dialog targets the given fragment, so its result reaches that fragment with request code
    // TAG_DLG_BACK. Its tag finds it only once its transaction has run, so the calls before that
    // (the activity's and the fragments' onStart) show no second one.
    fun checkInternetConnection(fragment: Fragment) {
        // Shows a dialog only while offline and none is pending from this same main-thread pass.
        if (!ConnectivityUtils.isConnected(this) && !noConnectionDialogPending) {
            SimpleDialogFragment
                .newInstance(
                        this,
                        R.string.dlg_title_no_connection,
                        R.string.dlg_content_no_connection,
                        R.string.btn_retry,
                        R.string.btn_take_me_home
                )
                .showForResult(fragment, TAG_DLG_BACK)
            // The flag blocks further dialogs until the posted runnable clears it on a later pass;
            // a check after that, still offline, shows another.
            noConnectionDialogPending = true
            window.decorView.post { noConnectionDialogPending = false }
        }
    }

    companion object {
        /**
         * Also matched in BaseMviFragment.onButtonClicked and BaseFragment.onButtonClicked, where Button2 navigates home.
         */
        const val TAG_DLG_BACK = 9431
    }
}
