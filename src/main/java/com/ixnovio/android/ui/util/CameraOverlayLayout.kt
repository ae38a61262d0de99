/*
 * A FrameLayout that paints a half-transparent black over its whole area and then erases an inset
 * rectangle, so the children show through the hole.
 */
package com.ixnovio.android.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Darkens the camera preview around a centred frame in which the receipt is to be placed.
 */
class CameraOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val shade = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val clear = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // FrameLayout skips onDraw unless this is turned off.
        setWillNotDraw(false)
        // A software layer keeps the CLEAR paint to this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val margin = 24.px.toFloat()
        // Shade at alpha 128, then a CLEAR pass from margin to width minus margin: if 24.px comes
        // to 72 on a view 1080 wide, the hole spans 72 to 1008.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(margin, margin, width - margin, height - margin, clear)
    }
}
