/*
 * Shared base for MVI dialog fragments: dependencies are injected at attach, and subclasses that
 * call super.render can read lastState.
 */
package com.ixnovio.android.ui.skeleton

import android.content.Context
import com.hannesdorfmann.mosby3.mvi.MviDialogFragment
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

/**
 * The dialog counterpart of BaseMviFragment: injected on attach, keeps the last rendered state.
 */
abstract class BaseMviDialogFragment<V : MviView<VS>, VS : ViewState, P : MviPresenter<V, *>> : MviDialogFragment<V, P>(), MviView<VS> {

    protected var lastState: VS? = null

    protected val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injected ahead of super.onAttach, so the fields are set before any base attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose: subscriptions end with the view, but the container stays
        // usable if the view is created again.
        compositeDisposable.clear()
    }

    override fun render(viewState: VS) {
        lastState = viewState
    }
}
