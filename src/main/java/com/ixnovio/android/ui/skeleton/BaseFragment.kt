/*
 * Plain fragment base that injects itself with Dagger on attach and, on each start, asks the
 * hosting BaseActivity to refresh its toolbar, drawer and connectivity check.
 */
package com.ixnovio.android.ui.skeleton

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixnovio.android.ui.MainActivity
import dagger.android.support.AndroidSupportInjection

open class BaseFragment : Fragment(), SimpleDialogFragment.Listener {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected after super.onAttach, unlike BaseMviFragment, which injects before it.
        AndroidSupportInjection.inject(this)
    }

    override fun onStart() {
        super.onStart()
        updateToolbar()
    }

    /**
     * Requires the host to be a BaseActivity; any other host fails the cast.
     */
    protected fun updateToolbar() {
        (activity as BaseActivity).updateToolbar()
    }

    // As in BaseMviFragment: Button2 ("take me home") on the no-connection dialog goes home.
    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        if (event.requestCode == BaseActivity.TAG_DLG_BACK && event is SimpleDialogFragment.ClickEvent.Button2) {
            (requireActivity() as MainActivity).navigator.home()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
