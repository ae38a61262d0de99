/*
 * An MVI view: clicks, lifecycle starts and dialog or activity results are pushed into
 * PublishSubjects that the presenter reads through the intent methods, and the presenter answers
 * with WatchesState values passed to render. render fills the list, shows the empty text, offers a
 * fresh download, and either starts sign-in or opens the download dialog. Their outcomes return
 * through onButtonClicked and onActivityResult and go out as further intents, so a download runs
 * render, then the dialog, then a success or cancel event.
 */
package com.ixnovio.android.ui.screens.watches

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
import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.download.AssetDownloadDialogFragment
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * The "my watches" tab: the footer card that starts a scan, then one flippable card per watch.
 */
class WatchesFragment : BaseMviFragment<WatchesView, WatchesState, WatchesPresenter>(), WatchesView {

    companion object {
        /**
         * Request codes that tell results apart: DLG_REDOWNLOAD is matched in onButtonClicked, the
         * other two in onActivityResult.
         */
        private const val REQUEST_DOWNLOAD = 7301
        private const val REQUEST_AUTHENTICATE = 7302
        private const val DLG_REDOWNLOAD = 7303

        /**
         * Set by Navigator.home() when home is already showing; the next Loaded state scrolls the
         * list back to its top.
         */
        private var selectFirst = false

        /**
         * Being in the companion, the flag is shared by every instance and outlives a recreated
         * fragment.
         */
        @JvmStatic
        fun setSelectFirst(selectFirst: Boolean) {
            this.selectFirst = selectFirst
        }

        @JvmStatic
        fun newInstance(): WatchesFragment = WatchesFragment()
    }

    @Inject internal lateinit var presenter: WatchesPresenter
    @Inject internal lateinit var authRepository: AuthRepository
    @Inject internal lateinit var watchRepository: WatchRepository
    @Inject internal lateinit var watchAssetManager: WatchAssetManager
    @Inject internal lateinit var navigator: Navigator
    @Inject internal lateinit var rxpreferences: RxSharedPreferences

    /**
     * Built in onViewCreated; a render before that would throw because the property is lateinit.
     */
    private lateinit var watchesAdapter: WatchesListAdapter

    /**
     * None of these subjects replay, so an event sent while nothing is subscribed is lost.
     */
    private val startEvents: PublishSubject<Unit> = PublishSubject.create()
    private val redownloadDeclines: PublishSubject<Unit> = PublishSubject.create()
    private val pageDownloadClicks: PublishSubject<Watch> = PublishSubject.create()
    private val downloadSucceeded: PublishSubject<Unit> = PublishSubject.create()
    private val downloadCanceled: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Watches whose assets wait for the sign-in that a signed-out download asked for.
     */
    private var watchesAwaitingAuthentication: List<Watch> = emptyList()

    override val title: CharSequence get() = getString(R.string.tab_my_watches)

    override fun createPresenter(): WatchesPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_watches, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only download clicks go through the presenter; the other buttons navigate at once.
        // requireContext is read at click time, so a click after detaching would throw.
        watchesAdapter = WatchesListAdapter(
            authRepository, watchRepository, navigator, layoutInflater, watchAssetManager,
            onBtnMoreClicked = { navigator.watchDetails(it.serialNumber) },
            onBtnDownloadClicked = { pageDownloadClicks.onNext(it) },
            onBtnSettingsInstructionsClicked = { navigator.showSettingsInstructions(requireContext(), it.watchModel.modelNumber) },
            onBtnVideoTutorialsClicked = { navigator.playVideoTutorial(requireContext(), it.watchModel) },
            onBtnRechargingGuideClicked = { navigator.showRechargingGuide(requireContext(), it.watchModel.modelNumber) }
        )
        view.findViewById<RecyclerView>(R.id.watchList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = watchesAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so returning to the screen asks for a fresh load.
        startEvents.onNext(Unit)
    }

    override fun intentLoad(): Observable<Unit> = startEvents
    override fun intentRedownloadDeclines(): Observable<Unit> = redownloadDeclines
    override fun intentPageDownloadClicks(): Observable<Watch> = pageDownloadClicks
    override fun intentDownloadSucceeded(): Observable<Unit> = downloadSucceeded
    override fun intentDownloadCanceled(): Observable<Unit> = downloadCanceled

    override fun render(viewState: WatchesState) {
        super.render(viewState)
        val empty = requireView().findViewById<TextView>(R.id.tvWatchesEmpty)
        // Loading changes nothing, so the list keeps its last items until another state arrives.
        when (viewState) {
            is WatchesState.Loading -> Unit
            is WatchesState.Empty -> {
                empty.isVisible = true
                watchesAdapter.updateItems(emptyList())
            }
            is WatchesState.Loaded -> {
                empty.isVisible = false
                watchesAdapter.updateItems(viewState.watchPages)
                if (selectFirst) {
                    // Reset before scrolling, so only the first Loaded after the flag is set goes
                    // to the top.
                    selectFirst = false
                    requireView().findViewById<RecyclerView>(R.id.watchList).scrollToPosition(0)
                }
                // Shown each time a Loaded state with this flag is rendered; the answer arrives in
                // onButtonClicked.
                if (viewState.askToRedownload) {
                    SimpleDialogFragment.newInstance(requireContext(), R.string.dlg_redownload_title,
                        R.string.dlg_redownload_content, R.string.yes, R.string.no)
                        .showForResult(this, DLG_REDOWNLOAD)
                }
                // No list means nothing to fetch. When sign-in is needed the list is kept until
                // REQUEST_AUTHENTICATE returns; otherwise the dialog opens now.
                viewState.watchesToDownload?.let { watches ->
                    if (viewState.askToAuthenticate) {
                        watchesAwaitingAuthentication = watches
                        navigator.authenticateForResult(this, REQUEST_AUTHENTICATE)
                    } else {
                        download(watches)
                    }
                }
            }
        }
    }

    private fun download(watches: List<Watch>) {
        AssetDownloadDialogFragment.newInstance(watches).apply {
            // Sets this fragment as target with REQUEST_DOWNLOAD, the code onActivityResult
            // expects for the dialog's outcome.
            setTargetFragment(this@WatchesFragment, REQUEST_DOWNLOAD)
        }.show(parentFragmentManager, AssetDownloadDialogFragment::class.java.simpleName)
    }

    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        // A click from any other dialog goes to the base class.
        if (event.requestCode != DLG_REDOWNLOAD) return super.onButtonClicked(event)
        // Yes downloads every watch on the Loaded pages. This requires lastState to be Loaded,
        // because any other value, null included, makes the cast throw. No tells the presenter the
        // offer was declined.
        when (event) {
            is SimpleDialogFragment.ClickEvent.Button1 -> download((lastState as WatchesState.Loaded).watchPages.map { it.watch })
            is SimpleDialogFragment.ClickEvent.Button2 -> redownloadDeclines.onNext(Unit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result other than RESULT_OK, RESULT_CANCELED included, counts as a cancel.
            REQUEST_DOWNLOAD ->
                if (resultCode == Activity.RESULT_OK) downloadSucceeded.onNext(Unit) else downloadCanceled.onNext(Unit)
            REQUEST_AUTHENTICATE -> {
                if (resultCode == Activity.RESULT_OK) download(watchesAwaitingAuthentication)
                // Cleared whatever the outcome, so a canceled sign-in downloads nothing and a
                // later result cannot reuse the list.
                watchesAwaitingAuthentication = emptyList()
            }
        }
    }
}
