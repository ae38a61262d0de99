/*
 * Pages map one-to-one, by position, onto BackplateDiagramPage's values in declaration order, so
 * adding a constant adds a page.
 */
package com.ixnovio.android.ui.screens.scan.manual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.ixnovio.android.R

/**
 * One page per BackplateDiagramPage, showing its diagram.
 */
class BackplateDiagramPagerAdapter(private val layoutInflater: LayoutInflater) : PagerAdapter() {

    override fun getCount(): Int = BackplateDiagramPage.values().size

    /**
     * instantiateItem returns the page view itself as its key, so identity is the match.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated unattached and then added by hand, since the adapter must put the page into the
        // container itself.
        val page = layoutInflater.inflate(R.layout.page_backplate_diagram, container, false)
        page.findViewById<ImageView>(R.id.imgDiagram).setImageResource(BackplateDiagramPage.values()[position].image)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
