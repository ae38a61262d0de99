/*
 * Base for Mosby MVI fragments that injects itself on attach, refreshes the host toolbar on each
 * start and keeps the latest rendered state in lastState for subclasses. compositeDisposable holds
 * view-bound subscriptions and is cleared in onDestroyView, so they end with the view.
 */
package com.ixnovio.android.ui.skeleton

import android.content.Context
import com.ixnovio.android.ui.MainActivity
import com.hannesdorfmann.mosby3.mvi.MviFragment
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

abstract class BaseMviFragment<V : MviView<VS>, VS : ViewState, P : MviPresenter<V, *>> : MviFragment<V, P>(), MviView<VS>, Screen, SimpleDialogFragment.Listener {

    protected var lastState: VS? = null

    protected val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before base-class code
        // reached from onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, keeps the container usable for subscriptions made when a new view is
        // created.
        compositeDisposable.clear()
    }

    override fun render(viewState: VS) {
        // Subclasses that override render must call super to keep lastState current.
        lastState = viewState
    }

    protected fun updateToolbar() {
        (activity as BaseActivity).updateToolbar()
    }

    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        when (event.requestCode) {
            // DLG_MERGE shares the no-connection handling: Button2 goes home, any other button
            // does nothing.
            DLG_MERGE, BaseActivity.TAG_DLG_BACK -> when (event) {
                is SimpleDialogFragment.ClickEvent.Button2 -> (requireActivity() as MainActivity).navigator.home()
                else -> Unit
            }

            else -> Unit
        }
    }

    companion object {
        private const val DLG_MERGE = 8762
    }
}
