/*
 * Sends title reads and writes to a child TextView with id toolbar_title. On each layout it also
 * shifts the child with id llCenterLogo so that the logo is centred on the screen instead of
 * within the toolbar. Setting a title requests a new layout, which runs that centring again.
 */
package com.ixnovio.android.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixnovio.android.R

class CenteredToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private var centeredTitleTextView: TextView? = null

    override fun setTitle(resId: Int) {
        val title = resources.getString(resId)
        setTitle(title)
        requestLayout()
    }

    override fun setTitle(title: CharSequence?) {
        getCenteredTitleTextView().text = title
        requestLayout()
    }

    override fun getTitle() = getCenteredTitleTextView().text.toString()

    /**
     * The view is looked up once and then cached, and its layout params are replaced with
     * wrap-content ones centred by gravity.
     */
    private fun getCenteredTitleTextView(): TextView {
        if (centeredTitleTextView == null) {
            val titleView = findViewById<TextView>(R.id.toolbar_title)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            titleView.layoutParams = layoutParams
            centeredTitleTextView = titleView
        }
        return centeredTitleTextView as TextView
    }

    /**
     * getLocationOnScreen already includes the current translation, so only the remaining offset
     * is added: with screen width 1080, logo width 200 at x 300 and translation 0, the shift is
     * -300 + 540 - 100 = 140, and the next pass adds 0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val screenWidth = getScreenSize(context).x
        val logoLocation = IntArray(2)

        R.id.llCenterLogo.let { findViewById<LinearLayout>(it) }?.getLocationOnScreen(logoLocation)
        if (logoLocation[0] < 0) {
            logoLocation[0] = 0
        }
        val currentTranslationX =
            R.id.llCenterLogo.let { findViewById<LinearLayout>(it) }?.translationX as Float
        val logoWidth = R.id.llCenterLogo.let { findViewById<LinearLayout>(it) }?.width as Int

        // Shift the logo so that its middle sits at the horizontal centre of the screen
        R.id.llCenterLogo.let { findViewById<LinearLayout>(it) }
            ?.translationX = currentTranslationX + (-logoLocation[0] + screenWidth / 2 - logoWidth / 2)
    }
}
