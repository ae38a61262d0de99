/*
 * Unit conversion, screen size and RxBinding stream helpers for views.
 */
package com.ixnovio.android.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * Uses the system display density and truncates, so 3.px at density 2.625 gives 7.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Does the same conversion through TypedValue but keeps the fractional result.
 */
fun dp2px(dip: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics())
}

fun getScreenSize(context: Context): Point {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

/**
 * Skips the text present at subscription and emits a String only after typing pauses for 200 ms.
 */
fun EditText.contentChanges(): Observable<String> {
    return RxTextView.textChanges(this)
        .skipInitialValue()
        .debounce(200, TimeUnit.MILLISECONDS)
        .map { it.toString() }
}

fun Spinner.selectionPositionChanges(): Observable<Int> {
    return RxAdapterView.itemSelections(this)
        .skipInitialValue()
}

/**
 * setText is called only when the text differs, so no change events fire and the cursor is not
 * reset.
 */
var EditText.content: CharSequence?
    get() = text.toString()
    set(value) {
        if (this.text.toString() != value) {
            setText(value)
        }
    }

/**
 * Emits the first click, then drops further clicks for 500 ms.
 */
fun View.singleClicks(): Observable<Unit> {
    return RxView.clicks(this)
        .map(VoidToUnit)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
}

/**
 * Unlike the text and spinner helpers, this stream also emits the current checked state when
 * subscribed.
 */
fun CheckBox.contentChanges(): Observable<Boolean> {
    return RxCompoundButton.checkedChanges(this)
}
