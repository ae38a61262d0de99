/*
 * Shows a small dialog with a title, content and up to two buttons, built from texts that
 * newInstance stores in the arguments Bundle. showForResult attaches the dialog to a target
 * fragment that must implement Listener, under a tag equal to the request code. Each button click
 * reports a ClickEvent carrying that request code to the target and then dismisses the dialog.
 */
package com.ixnovio.android.ui.skeleton

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixnovio.android.R
import com.ixnovio.android.ui.util.onClick

@Suppress("unused")
open class SimpleDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(title: CharSequence, content: CharSequence? = null, button1: CharSequence? = null, button2: CharSequence? = null): SimpleDialogFragment {
            // Only non-null optional texts are stored, so a missing key later reads back as null
            // from the Bundle.
            val fragment = SimpleDialogFragment()
            val args = Bundle()
            args.putCharSequence("title", title)
            content?.let { args.putCharSequence("content", it) }
            button1?.let { args.putCharSequence("button1", it) }
            button2?.let { args.putCharSequence("button2", it) }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(context: Context, title: Int, content: Int? = null, button1: Int? = null, button2: Int? = null): SimpleDialogFragment {
            return newInstance(
                title = context.getText(title),
                content = content?.let { context.getText(it) },
                button1 = button1?.let { context.getText(it) },
                button2 = button2?.let { context.getText(it) }
            )
        }
    }

    /**
     * Sealed, so a Listener can cover Button1 and Button2 in an exhaustive when; the requestCode
     * lets one listener tell several dialogs apart.
     */
    sealed class ClickEvent(val requestCode: Int) {
        class Button1(requestCode: Int) : ClickEvent(requestCode)
        class Button2(requestCode: Int) : ClickEvent(requestCode)
    }

    interface Listener {
        fun onButtonClicked(event: ClickEvent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null)
        val dialog = Dialog(requireContext())
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A fragment created without arguments fails here with IllegalArgumentException.
        val args = requireNotNull(arguments)
        view.findViewById<TextView>(R.id.title).text = args.getCharSequence("title")
        view.findViewById<TextView>(R.id.content).apply {
            visibility = View.VISIBLE
            text = args.getCharSequence("content")
        }
        view.findViewById<Button>(R.id.button1).apply {
            text = args.getCharSequence("button1")
            // A missing label leaves the button with empty text, so it is hidden; for example
            // newInstance(title, content, "OK") shows only button1.
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
            // targetRequestCode is read at click time, so it holds the code that showForResult
            // passed to setTargetFragment.
            onClick {
                notifyAndDismiss(ClickEvent.Button1(targetRequestCode))
            }
        }
        view.findViewById<Button>(R.id.button2).apply {
            text = args.getCharSequence("button2")
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
            onClick {
                notifyAndDismiss(ClickEvent.Button2(targetRequestCode))
            }
        }
        return dialog
    }

    fun showForResult(targetFragment: Fragment, requestCode: Int = 123) {
        // Checked before showing, so a caller that cannot receive clicks fails at once.
        if (targetFragment !is Listener) {
            throw IllegalStateException("targetFragment must implement SimpleDialogFragment.Listener")
        }

        val fm = requireNotNull(targetFragment.fragmentManager)
        // Using the request code as the tag makes repeated calls harmless: a second
        // showForResult(target, 123) while tag "123" is present does nothing.
        val fragmentTag = requestCode.toString()
        if (fm.findFragmentByTag(fragmentTag) == null) {
            setTargetFragment(targetFragment, requestCode)
            show(fm, fragmentTag)
        }
    }

    private fun notifyAndDismiss(event: SimpleDialogFragment.ClickEvent) {
        (targetFragment as? SimpleDialogFragment.Listener)?.onButtonClicked(event)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
