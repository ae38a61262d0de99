/*
 * Supplies the home pager's pages by mapping each position to a HomeTab ordinal: position 0 builds
 * WatchesFragment and position 1 builds WarrantiesFragment. The page count follows the enum size.
 * Each page title joins the tab's icon and string into one spannable.
 */
package com.ixnovio.android.ui.screens.home

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixnovio.android.ui.screens.warranties.WarrantiesFragment
import com.ixnovio.android.ui.screens.watches.WatchesFragment
import com.ixnovio.android.ui.util.CenteredImageSpan

class HomeFragmentPagerAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = HomeTab.values().size

    /**
     * A position without a branch here throws. Adding a HomeTab value raises getCount without
     * adding a page here.
     */
    override fun getItem(position: Int) = when (position) {
        HomeTab.MY_WATCHES.ordinal      -> WatchesFragment.newInstance()
        HomeTab.MY_WARRANTIES.ordinal   -> WarrantiesFragment.newInstance()
        else -> throw IllegalStateException("Illegal home tab position $position")
    }

    private fun getPageIcon(position: Int) : Int    = HomeTab.values()[position].icon
    private fun getPageTitleText(position: Int)     = context.getString(HomeTab.values()[position].title)

    override fun getPageTitle(position: Int): CharSequence? {
        val image = context.resources.getDrawable(getPageIcon(position), context.theme)
        // ImageSpan draws using the drawable's bounds, so they are set to the intrinsic size.
        image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
        // Index 0 is covered by the icon span and the other two spaces separate the icon from the
        // text. For title text T, the page shows the icon, two spaces, then T.
        val sb = SpannableString("   " + getPageTitleText(position))
        val imageSpan = CenteredImageSpan(image, 0)
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
