/*
 * Lists the user's watches with their warranty status, using an MVI presenter. Each onStart emits
 * on startEvents, which intentLoad exposes, and incoming states are drawn in render. Tapping
 * register either opens the warranty form or, for a signed-out user, first starts authentication.
 * In that case it keeps the watch in watchToRegister, which survives recreation through saved
 * state.
 */
package com.ixnovio.android.ui.screens.warranties

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class WarrantiesFragment : BaseMviFragment<WarrantiesView, WarrantiesState, WarrantiesPresenter>(), WarrantiesView {

  companion object {
    @JvmStatic
    fun newInstance(): WarrantiesFragment {
      return WarrantiesFragment()
    }
  }

  /**
   * createPresenter returns this injected instance, so injection must happen before the base class
   * asks for a presenter.
   */
  @Inject internal lateinit var presenter: WarrantiesPresenter
  @Inject internal lateinit var authRepository: AuthRepository
  @Inject internal lateinit var navigator: Navigator
  @Inject lateinit var rxPrefs: RxSharedPreferences

  private lateinit var warrantiesAdapter: WarrantiesAdapter

  /**
   * A PublishSubject does not replay, so an onStart emission triggers a load only if the presenter
   * is already subscribed to intentLoad.
   */
  private val startEvents: PublishSubject<Unit> = PublishSubject.create()

  /**
   * Holds the watch waiting for authentication. It is set only in onBtnRegisterClicked and cleared
   * when result 9432 arrives.
   */
  private var watchToRegister: Watch? = null

  init {
    arguments = Bundle()
  }

  override val title: CharSequence get() {
    return getString(R.string.tab_my_warranties)
  }

  override fun createPresenter(): WarrantiesPresenter {
    return presenter
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_warranties, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
    // The adapter is kept so render can replace its items. Because of this, render must not run
    // before the view has been created.
    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = WarrantiesAdapter(requireContext(), ::onBtnRegisterClicked).also {
      warrantiesAdapter = it
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    savedInstanceState?.let {
      // Restored so that an authentication result arriving after recreation still finds the watch
      // it belongs to.
      watchToRegister = it.getParcelable<Watch>("watchToRegister")
    }
  }

  override fun onStart() {
    super.onStart()
    startEvents.onNext(Unit)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("watchToRegister", watchToRegister)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when(requestCode) {
      // Result of the authentication started in onBtnRegisterClicked
      9432 -> {
        // Any result code clears the pending watch, but the form opens only on RESULT_OK. A
        // cancelled sign-in therefore drops the attempt.
        if (resultCode == Activity.RESULT_OK) {
          watchToRegister?.let { navigator.warrantyForm(it) }
        }
        watchToRegister = null
      }
    }
  }

  override fun intentLoad(): Observable<Unit> {
    return startEvents
  }

  override fun render(viewState: WarrantiesState) {
    super.render(viewState)
    when {
      // Empty hides the list and the standalone notice, and clears the adapter.
      viewState == WarrantiesState.Empty -> {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isVisible = false
        warrantiesAdapter.apply {
          items = emptyList()
          notifyDataSetChanged()
        }
        requireView().findViewById<View>(R.id.tvWarrantyNotice).isVisible = false
      }
      viewState is WarrantiesState.Loaded -> {
          requireView().findViewById<RecyclerView>(R.id.recyclerView).isVisible = true
          warrantiesAdapter.apply {
            items = viewState.watches
            notifyDataSetChanged()
          }
          // The standalone notice is shown exactly when the adapter adds no notice row. For
          // example, a single unregistered watch shows it, while two watches put the notice inside
          // the list instead.
          requireView().findViewById<View>(R.id.tvWarrantyNotice).isVisible = !warrantiesAdapter.shouldAppendNoticeItem()
          // The text comes from the warrantyText preference and falls back to the string resource
          // when the stored value is empty.
          if (requireView().findViewById<TextView>(R.id.txtWarrantyNotice) != null && requireView().findViewById<TextView>(R.id.txtWarrantyNotice).isVisible)
              requireView().findViewById<TextView>(R.id.txtWarrantyNotice).text = if (rxPrefs.getString("warrantyText", getString(R.string.warrantyText)).get().isNotEmpty()) rxPrefs.getString("warrantyText", getString(R.string.warrantyText)).get() else getString(R.string.warrantyText)
        }
    }
  }

  private fun onBtnRegisterClicked(watch: Watch) {
    when {
      // A signed-out user is sent to sign in with request code 9432, which onActivityResult
      // matches. The watch is stored first so it can still be used when the result comes back.
      !authRepository.isAuthenticated() -> {
        watchToRegister = watch
        navigator.authenticateForResult(this, 9432)
      }
      else -> navigator.warrantyForm(watch)
    }
  }
}
