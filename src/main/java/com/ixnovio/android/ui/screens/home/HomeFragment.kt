/*
 * Hosts the home screen: a pager of two tabs, with swiping locked, so only the two buttons change
 * the tab. Button clicks go out as intent streams to HomePresenter, which sends HomeState back
 * through render. Render selects the matching button, moves the pager to that tab's ordinal, and
 * refreshes the options menu and toolbar. The pager adapter is attached in onActivityCreated, once
 * the view exists, and detached in onDestroyView.
 */
package com.ixnovio.android.ui.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ixnovio.android.R
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.util.LockableViewPager
import com.ixnovio.android.ui.util.singleClicks
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class HomeFragment : BaseMviFragment<HomeView, HomeState, HomePresenter>(), HomeView,
    HasSupportFragmentInjector {

    /**
     * Built from the pager's current page title, which starts with spaces before the text. For
     * example, currentItem 1 gives the warranties tab text, and trim() drops the leading spaces.
     */
    override val title    get() = view?.findViewById<LockableViewPager>(R.id.pagerHome)
        ?.run { adapter?.getPageTitle(currentItem) }.toString().trim()

    /**
     * Injector for the child fragments shown as pager pages, returned by supportFragmentInjector
     * so dagger-android can inject them.
     */
    @Inject internal lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = childFragmentInjector

    @Inject internal lateinit var presenter: HomePresenter
    /**
     * Hands the base class the injected presenter instead of building a new one.
     */
    override fun createPresenter(): HomePresenter = presenter

    @Inject lateinit var navigator: Navigator

    lateinit var adapter: HomeFragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts in to options menu callbacks, which render invalidates on each state.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // Posted so it runs after the view has been measured, letting measuredHeight pass the
        // laid-out height to the host activity.
        view.post {
            (requireActivity() as BaseActivity).setActionBarHeight()
            (requireActivity() as BaseActivity).setH(view.measuredHeight)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<LockableViewPager>(R.id.pagerHome).apply {
            // Locked so that the tab changes only through the buttons and render.
            swipeLocked = true
            // childFragmentManager makes the pages children of this fragment. Inside apply,
            // `adapter` is the pager's, so the qualified name is needed to also store it in this
            // fragment's field.
            adapter = HomeFragmentPagerAdapter(requireContext(), childFragmentManager).also { this@HomeFragment.adapter = it }
        }

        // Logs the watches-view events on opening, since MY_WATCHES is the default tab. The
        // presenter logs them again on each button click.
        Analytics.logEvent(
            "homeScreenWatches",
            null
        )

        Analytics.logEventSalesForce(
            "Home_Screen_Watch_View",
            null
        )
    }

    override fun onResume() {
        super.onResume()
        Timber.w("----------------------- onResume HomeFragment ------------------------------")
        (activity as MainActivity).setMenuVisibility()
        Timber.w("======================= onResume HomeFragment ==============================")

        view?.height as Int

    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView still returns the view. A new adapter
        // is attached in onActivityCreated for the next view.
        requireView().findViewById<LockableViewPager>(R.id.pagerHome).adapter = null
        super.onDestroyView()
    }

    /**
     * Both intents call requireView, so the view must exist when the presenter subscribes to them.
     */
    override fun intentBtnMyWatchesClicked(): Observable<Unit> =
        requireView().findViewById<Button>(R.id.btnMyWatches).singleClicks()

    override fun intentBtnMyWarrantiesClicked(): Observable<Unit> =
        requireView().findViewById<Button>(R.id.btnMyWarranties).singleClicks()

    override fun render(viewState: HomeState) {

        super.render(viewState)

        // Stores the state being rendered in lastState, which is declared outside this class.
        lastState = viewState

        // Each branch mirrors the other. For example, MY_WARRANTIES selects btnMyWarranties,
        // deselects btnMyWatches and sets pager item 1, its ordinal, which matches the adapter's
        // position mapping.
        when(viewState.homeTab) {

            HomeTab.MY_WATCHES -> with(requireView()) {
                findViewById<Button>(R.id.btnMyWatches).isSelected = true
                findViewById<Button>(R.id.btnMyWarranties).isSelected = false
                findViewById<LockableViewPager>(R.id.pagerHome).currentItem = HomeTab.MY_WATCHES.ordinal
                requireActivity().invalidateOptionsMenu()
                // Called after currentItem changes, so the title getter reads the new page.
                updateToolbar()
            }
            HomeTab.MY_WARRANTIES -> with(requireView()) {
                findViewById<Button>(R.id.btnMyWatches).isSelected = false
                findViewById<Button>(R.id.btnMyWarranties).isSelected = true
                findViewById<LockableViewPager>(R.id.pagerHome).currentItem = HomeTab.MY_WARRANTIES.ordinal
                requireActivity().invalidateOptionsMenu()
                updateToolbar()
            }

        }

        requireActivity().invalidateOptionsMenu()
    }

    companion object {
        @JvmStatic fun newInstance() = HomeFragment()
    }

}
