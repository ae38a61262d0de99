package com.ixnovio.android.ui.skeleton

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

open class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach. The host activity must be a BaseActivity, or the
        // cast in updateToolbar throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onStart() {
        super.onStart()
        updateToolbar()
    }

    protected fun updateToolbar() {
        (activity as BaseActivity).updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
