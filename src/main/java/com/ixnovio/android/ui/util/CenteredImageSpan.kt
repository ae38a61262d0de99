package com.ixnovio.android.ui.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the line's text instead of on its baseline.
 */
class CenteredImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // (descent + ascent) / 2 is the text's middle relative to the baseline, ascent being
        // negative: y 100, ascent −40 and descent 10 give 85, so a 30-high image starts at 70.
        val transY = y + (metrics.descent + metrics.ascent) / 2 - image.bounds.height() / 2
        // Save and restore keep the translation from affecting the rest of the line.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
