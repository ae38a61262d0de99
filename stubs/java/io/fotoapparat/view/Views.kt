// Stand-in for Fotoapparat's views (not served here): the preview and the focus marker are plain frames.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class FocusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
