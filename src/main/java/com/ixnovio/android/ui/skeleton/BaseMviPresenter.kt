/*
 * Mosby presenter base offering both constructors and a compositeDisposable that unbindIntents
 * clears, so a subclass's subscriptions end when intents unbind.
 */
package com.ixnovio.android.ui.skeleton

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.disposables.CompositeDisposable

abstract class BaseMviPresenter<V : MviView<VS>, VS : ViewState> : MviBasePresenter<V, VS> {

    constructor() : super()

    constructor(initialViewState: VS) : super(initialViewState)

    protected val compositeDisposable = CompositeDisposable()

    override fun unbindIntents() {
        super.unbindIntents()
        compositeDisposable.clear()
    }
}
