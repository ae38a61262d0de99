/*
 * Fetches every watch from the repository each time the view requests a load, reverses their
 * order, and renders Empty or Loaded, with Loading shown first; Empty is also the presenter's
 * starting state.
 */
package com.ixnovio.android.ui.screens.warranties

import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.ui.skeleton.BaseMviPresenter
import com.ixnovio.android.ui.skeleton.MviView
import io.reactivex.android.schedulers.AndroidSchedulers

class WarrantiesPresenter(
  private val watchRepository: WatchRepository
) : BaseMviPresenter<WarrantiesView, WarrantiesState>(WarrantiesState.Empty) {

  override fun bindIntents() {
    // flatMap does not cancel earlier fetches, so overlapping load requests can each emit a
    // result.
    val viewState = intent(WarrantiesView::intentLoad)
        .flatMap { watchRepository.getAll() }
        .map { it.reversed() }
        .map {
          if (it.isEmpty()) {
            WarrantiesState.Empty
          } else {
            WarrantiesState.Loaded(it)
          }
        }.startWith(WarrantiesState.Loading)
        .observeOn(AndroidSchedulers.mainThread())
    subscribeViewState(viewState, MviView<WarrantiesState>::render)
  }

}
