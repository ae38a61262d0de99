/*
 * Shows a marketing message inside the activity's container and hides the main fragment area,
 * navigation view and bar. Constructing the class runs init, which fills the inflated layout from
 * the config and sets activity.marketingLoading to true. It then calls show() directly, or after
 * Picasso finishes the image load. show() clears the loading flag and calls hideSplash. close()
 * removes the dialog and makes the main views visible again. The image is scaled to screen width
 * by the shared transformation.
 */
package com.ixnovio.android.ui.marketing

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.ixnovio.android.R
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.util.onClick
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class MarketingScreen(
    val activity: MainActivity,
    val config: MarketingConfig,
) {
    /**
     * Host view shared by init, show and close.
     */
    private val container = activity.findViewById<LinearLayout>(R.id.container)
    /**
     * Keeps the aspect ratio at full screen width: a 400x300 source on a 1080-pixel screen gives
     * scale 0.75 and a 1080x810 bitmap.
     */
    private val transformation = object : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val desiredWidth = screenWidth
            val scale = source.height.toDouble() / source.width
            val desiredHeight = (desiredWidth * scale).toInt()
            val result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false)
            // createScaledBitmap may hand back the source itself when no resize is needed, so the
            // source is recycled only when a new bitmap was made.
            if (result != source) {
                source.recycle()
            }
            return result
        }

        // Including the width lets Picasso cache results for different screen widths separately.
        override fun key(): String {
            return "transformation desiredWidth=$screenWidth"
        }
    }

    /**
     * Matches text_align case-insensitively; null, empty or anything other than center, left or
     * right keeps the layout's own alignment, and only the redraw requests run.
     */
    private fun setTextAlign(dialog: View) {
        val textView = dialog.findViewById<TextView>(R.id.marketing_title)
        val textBody = dialog.findViewById<TextView>(R.id.marketing_body)
        val alignment = config.text_align
        if (alignment != null && alignment.isNotEmpty()) {
            when (alignment.lowercase()) {
                "center" -> {
                    textView.gravity = Gravity.CENTER
                    textBody.gravity = Gravity.CENTER
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textBody.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                "left" -> {
                    textView.gravity = Gravity.START
                    textBody.gravity = Gravity.START
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    textBody.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
                "right" -> {
                    textView.gravity = Gravity.END
                    textBody.gravity = Gravity.END
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    textBody.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                }
            }
        }
        textView.postInvalidate()
        textBody.postInvalidate()
        container.postInvalidate()

    }

    /**
     * Read from the system resources on every access, not from the activity.
     */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels


    init {
        // Drops any earlier screen; the layout is inflated without attaching so it is added only
        // after being filled in.
        container.removeAllViews()

        val dialog = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_marketing_screen, container, false)
        val action = dialog.findViewById<Button>(R.id.action_button)
        val close = dialog.findViewById<Button>(R.id.action_close)
        val textView = dialog.findViewById<TextView>(R.id.marketing_title)
        val textBody = dialog.findViewById<TextView>(R.id.marketing_body)
        val imageView: ImageView = dialog.findViewById(R.id.marketing_image)
        // The flag stays true and the splash stays visible until show() or close() runs.
        activity.marketingLoading = true
        activity.findViewById<ImageView>(R.id.imgSplash).visibility = View.VISIBLE
        activity.findViewById<FrameLayout>(R.id.fragmentContainer).visibility = View.GONE
        activity.findViewById<NavigationView>(R.id.nav_view).visibility = View.GONE
        activity.findViewById<CoordinatorLayout>(R.id.barLayout).visibility = View.GONE
        textView.text = config.marketing_title
        textBody.text = config.marketing_body
        setTextAlign(dialog)
        // show() runs on both success and error, so a missing or broken image never blocks the
        // screen; with no image URL there is nothing to load.
        if (config.image_url.isNullOrEmpty()) show() else Picasso.get().load(config.image_url).transform(transformation).into(imageView, object : Callback {
            override fun onSuccess() {
                show()
            }

            override fun onError(e: Exception) {
                show()
            }
        })

        // A null or empty action_text keeps the layout's label; the button appears only with a
        // non-empty action_url.
        if (config.action_text != null && config.action_text!!.isNotEmpty()) {
            action.text = config.action_text
        }
        action.visibility = if (config.action_url != null && config.action_url!!.isNotEmpty()) View.VISIBLE else View.GONE

        action.onClick {
            val intent = Intent(Intent.ACTION_VIEW)
            // Opens the URL with whatever app handles ACTION_VIEW, then closes this screen after
            // 500 ms.
            intent.data = Uri.parse(config.action_url)
            activity.startActivity(intent)

            action.postDelayed({
                close()
            }, 500)
        }
        close.onClick {
            close()
        }

        container.addView(dialog)
    }

    /**
     * Clears loading and removes the splash.
     */
    fun show() {
        // Repeats init's hiding of the main views before clearing the loading flag.
        container.visibility = View.VISIBLE
        activity.findViewById<FrameLayout>(R.id.fragmentContainer).visibility = View.GONE
        activity.findViewById<NavigationView>(R.id.nav_view).visibility = View.GONE
        activity.findViewById<CoordinatorLayout>(R.id.barLayout).visibility = View.GONE
        activity.marketingLoading = false
        activity.hideSplash()
    }

    fun close() {
        // Reverses init: empties the container, clears the flag and shows the fragment area,
        // navigation view and bar again.
        container.visibility = View.GONE
        container.removeAllViews()
        activity.findViewById<FrameLayout>(R.id.fragmentContainer).visibility = View.VISIBLE
        activity.findViewById<NavigationView>(R.id.nav_view).visibility = View.VISIBLE
        activity.marketingLoading = false
        activity.findViewById<CoordinatorLayout>(R.id.barLayout).visibility = View.VISIBLE
    }
}
