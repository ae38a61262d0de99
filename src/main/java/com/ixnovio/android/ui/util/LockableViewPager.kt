/*
 * Makes swiping switchable: while swipeLocked is true, touch events are neither intercepted nor
 * handled, so the pager does not change pages by touch.
 */
package com.ixnovio.android.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var swipeLocked = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onTouchEvent(event)

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onInterceptTouchEvent(event)
    }

    /**
     * While locked, it also reports that it cannot scroll horizontally; page changes made in code
     * are not blocked.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (swipeLocked) false else super.canScrollHorizontally(direction)
    }
}
