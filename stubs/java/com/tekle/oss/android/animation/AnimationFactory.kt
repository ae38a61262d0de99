// Stand-in for the card-flip helper com.tekle.oss.android.animation.AnimationFactory (no artifact served): flips a ViewAnimator to its next child by a turn around Y.
package com.tekle.oss.android.animation

import android.graphics.Camera
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ViewAnimator

object AnimationFactory {
    private const val HALF_TURN_MS = 300L

    enum class FlipDirection { LEFT_RIGHT }

    /** The shown child turns away to edge-on, then the next child turns in from edge-on (left to right). */
    @JvmStatic
    fun flipTransition(viewAnimator: ViewAnimator, direction: FlipDirection) {
        viewAnimator.outAnimation = TurnY(0f, 90f).apply {
            duration = HALF_TURN_MS
            interpolator = AccelerateInterpolator()
        }
        viewAnimator.inAnimation = TurnY(-90f, 0f).apply {
            duration = HALF_TURN_MS
            startOffset = HALF_TURN_MS
            interpolator = DecelerateInterpolator()
        }
        viewAnimator.showNext()
    }

    private class TurnY(private val from: Float, private val to: Float) : Animation() {
        private val camera = Camera()
        private var centerX = 0f
        private var centerY = 0f

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            centerX = width / 2f
            centerY = height / 2f
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            camera.save()
            camera.rotateY(from + (to - from) * interpolatedTime)
            camera.getMatrix(t.matrix)
            camera.restore()
            t.matrix.preTranslate(-centerX, -centerY)
            t.matrix.postTranslate(centerX, centerY)
        }
    }
}
