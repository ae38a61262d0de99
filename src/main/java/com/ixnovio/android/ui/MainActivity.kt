/*
 * Hosts the app's main screen: a navigation drawer over a fragment container, with a splash image
 * that stays up while a marketing screen is fetched. onCreate starts the marketing request and, on
 * a fresh start, passes the launch intent to handleIntent, which may show a marketing screen built
 * from intent extras before starting the login-then-sync chain. The companion flag marketingShown
 * is shared by every instance and stops the fetched screen from appearing once a marketing screen
 * has been shown. While marketingLoading is true, hideSplash does nothing, so the splash stays
 * until the fetch settles. onDestroy disposes the Rx chain and cancels the request.
 */
package com.ixnovio.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.api.AuthService
import com.ixnovio.android.data.api.MarketingService
import com.ixnovio.android.model.MarketingScreenConfig
import com.ixnovio.android.ui.marketing.MarketingConfig
import com.ixnovio.android.ui.marketing.MarketingScreen
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.util.onClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity.*
import kotlinx.android.synthetic.main.nav_header_main.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MainActivity : BaseActivity() {

    /**
     * Never assigned in this class; it and both repositories must be set before onCreate reaches
     * handleIntent, or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    private val contentViewId = R.layout.activity
    /**
     * Stays null until bindCloseHamburger inflates the header; once it is non-null, later resumes
     * skip adding it again.
     */
    private var headerView: View? = null
    lateinit var authService: AuthService
    internal lateinit var authRepository: AuthRepository
    internal lateinit var watchRepository: WatchRepository

    companion object {

        /**
         * Kept in the companion, so it survives recreation of the activity and is seen by every
         * new instance in the process.
         */
        var marketingShown: Boolean = false

        private val REQUEST_CODE_LOGIN = 13214
        /**
         * Intent extra keys; handleIntent needs title, body and image URL, and the other three may
         * be absent and arrive as null.
         */
        val KEY_PROFILE_EDITOR = "profile_editor"
        val KEY_MARKETING_TITLE = "marketing_title"
        val KEY_MARKETING_BODY = "marketing_body"
        val KEY_IMAGE_URL = "image_url"
        val KEY_ACTION_URL = "action_url"
        val KEY_ACTION_TEXT = "action_text"
        val KEY_TEXT_ALIGN = "text_align"

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        fun startProfileEditor(context: Context) {
            with(Intent(context, MainActivity::class.java)) {
                putExtra(KEY_PROFILE_EDITOR, true)
                context.startActivity(this)
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept so that onDestroy can cancel a request that is still in flight.
     */
    private var marketingCall: Call<MarketingScreenConfig>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchMarketingScreen()

        // On recreation, for example after rotation, the intent has already been handled, so
        // navigation and the marketing screen are not run again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Filled in by the marketing fetch; handleIntent declares a local with the same name, so
     * intent extras never change this field.
     */
    var marketingConfig :MarketingConfig = MarketingConfig(null, null, null, null, null, null)

    private fun handleIntent(intent :Intent) {
        // All three extras must be non-null; otherwise the marketing step is skipped and only
        // handleOtherIntents runs.
        if (intent.getStringExtra(KEY_MARKETING_TITLE) != null &&
            intent.getStringExtra(KEY_MARKETING_BODY) != null &&
            intent.getStringExtra(KEY_IMAGE_URL) != null) {

            // Show only the splash behind the marketing screen.
            imgSplash.visibility = View.VISIBLE
            fragmentContainer.visibility = View.GONE
            nav_view.visibility = View.GONE
            barLayout.visibility = View.GONE

            val marketingConfig = MarketingConfig(
                intent.getStringExtra(KEY_MARKETING_TITLE),
                intent.getStringExtra(KEY_MARKETING_BODY),
                intent.getStringExtra(KEY_IMAGE_URL),
                intent.getStringExtra(KEY_ACTION_URL),
                intent.getStringExtra(KEY_ACTION_TEXT),
                intent.getStringExtra(KEY_TEXT_ALIGN)
            )

            MarketingScreen(this, marketingConfig)
            // Set here so that a 200 response from fetchMarketingScreen does not open a second
            // screen.
            marketingShown = true
        }

        handleOtherIntents(intent)
    }

    fun handleOtherIntents(intent :Intent) {
        // The main entry point is opened before login finishes, so content appears without waiting
        // for the network.
        navigator.mainEntryPoint()

        // Login runs on the io scheduler and is observed on the main thread. doOnEvent fires on
        // both completion and error, so the profile editor opens even if login fails. A login
        // error skips the sync; otherwise sync runs and only its completion or error matters.
        authRepository.loginLast()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _ ->
                    if (intent.getBooleanExtra(KEY_PROFILE_EDITOR, false)) {
                        navigator.profileEditor()
                    }
                }
                .andThen(watchRepository.sync().ignoreElements())
                .doOnError { error ->
                    if (error is HttpException && error.code() == 500) {
                        // A 500 from either login or sync logs out with a dialog; every other
                        // error is swallowed by onErrorComplete.
                        navigator.logout(this, showDialog = true)
                    }
                }
                .onErrorComplete()
                .subscribe()
                .also { compositeDisposable += it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the login and sync chain from calling the navigator after destruction,
        // and cancelling the marketing request stops it from showing a screen on this activity.
        compositeDisposable.dispose()
        marketingCall?.cancel()
    }

    /**
     * Both run on every resume, so the lock icon reflects the current login state after returning
     * from authentication.
     */
    override fun onResume() {
        super.onResume()
        setupNavigationView()
        bindCloseHamburger()
    }

    fun setupNavigationView() {
        // Any item, including ids not listed below, closes the drawer, hides the splash and
        // returns true, marking the selection as handled.
        nav_view.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.nav_watches -> {
                    hideSplash()
                    navigator.shopWatches()
                }
                R.id.nav_profile -> {
                    hideSplash()
                    if (authRepository.isAuthenticated()) {
                        navigator.profile()
                    } else {
                        navigator.authenticate()
                    }
                }
                R.id.nav_help -> {
                    hideSplash()
                    navigator.help()
                }
                R.id.nav_contact -> {
                    hideSplash()
                    navigator.contactUs()
                }
            }
            new_drawer.closeDrawers()
            hideSplash()
            return@setNavigationItemSelectedListener true
        }

        setMenuVisibility()
    }

    fun hideSplash() {
        // Returns early while marketing is loading, so drawer taps cannot remove the splash before
        // the fetch resolves.
        if (marketingLoading)
            return
        // Any exception from touching the view is swallowed, so the delayed calls posted by
        // fetchMarketingScreen do not throw.
        try {
            imgSplash.visibility = View.GONE
        } catch (ex: Throwable) { }
    }

    fun bindCloseHamburger() {
        if (headerView != null) return
        headerView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, nav_view, false)
        nav_view.addHeaderView(headerView!!)
        headerView!!.imgClose.onClick { new_drawer.closeDrawers() }
    }

    /**
     * Shows the lock icon on the profile item when not authenticated and hides the logout item.
     */
    fun setMenuVisibility() {
        val menu = nav_view.menu

        // Each safe call means a missing item, action view or icon leaves the menu unchanged.
        menu.findItem(R.id.nav_profile)?.actionView?.findViewById<View>(R.id.ivLockSecurity)?.visibility =
            if (!authRepository.isAuthenticated()) View.VISIBLE else View.GONE

        menu.findItem(R.id.nav_logout)?.apply {
            isVisible = false
        }
    }

    override fun dismissFragment(v: View) {
        // On the manual recognition screen, closing hides its instructions instead of navigating
        // back.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (navHostFragment is ManualRecognitionFragment) {
            navHostFragment.hideInstructions()
        } else {
            navigator.back()
        }
    }

    override fun navigateMenu(v: View) {
        val menu = nav_view.menu
        // The parent view's id must equal a menu item id; performIdentifierAction then triggers
        // the listener installed in setupNavigationView.
        menu.performIdentifierAction((v.parent as View).id, 0)
    }

    @SuppressLint("LogNotTimber")
    fun fetchMarketingScreen() {
        // Called from onCreate before handleIntent, so the splash is visible and cannot be hidden
        // until a response or failure arrives.
        marketingLoading = true
        imgSplash.visibility = View.VISIBLE
        val marketingRetrofit:Retrofit = Retrofit.Builder()
            .baseUrl("https://app.example:8443/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val marketingService = marketingRetrofit.create(MarketingService::class.java)
        marketingCall = marketingService.getMarketingScreen()
        marketingCall!!.enqueue(object : Callback<MarketingScreenConfig> {
            override fun onResponse(
                call: Call<MarketingScreenConfig>,
                response: Response<MarketingScreenConfig>
            ) {
                // The body is null for non-2xx responses, and the stored config is then left as it
                // was.
                val screenData = response.body()
                if (screenData != null) {
                    marketingConfig.marketing_title = screenData.title
                    marketingConfig.marketing_body = screenData.text
                    marketingConfig.image_url = screenData.image_url
                    marketingConfig.action_url = screenData.action_url
                    marketingConfig.action_text = screenData.action_text
                    marketingConfig.text_align = screenData.text_align
                }
                // Example: a 200 response with marketingShown false shows the fetched screen, and
                // marketingLoading stays true. A 404, or a screen already shown from the intent,
                // posts hideSplash for 1500 ms later. By then marketingLoading is false, so the
                // splash is hidden.
                if (!marketingShown && response.code() == 200) {
                    MarketingScreen(this@MainActivity, marketingConfig)
                    marketingShown = true
                }
                else {
                    imgSplash?.postDelayed({ hideSplash() }, 1500)
                    marketingLoading = false
                }
            }
            override fun onFailure(call: Call<MarketingScreenConfig>, t: Throwable) {
                // On failure the config is reset to all nulls, and the splash is hidden after the
                // same 1500 ms delay.
                marketingConfig = MarketingConfig(null, null, null, null, null, null)
                imgSplash?.postDelayed({ hideSplash() }, 1500)
                marketingLoading = false
            }
        })
    }
}
