/*
 * Shows a dialog that downloads assets for a list of watches and draws each state the presenter
 * emits. The start and retry intents both read the watch list back from the arguments that
 * newInstance sets. OK and Cancel only dismiss the dialog. On dismiss, the target fragment
 * receives RESULT_OK only if the last rendered state was Success, and RESULT_CANCELED otherwise,
 * so a target fragment must be set before the dialog is shown.
 */
package com.ixnovio.android.ui.screens.download

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnovio.android.R
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.skeleton.BaseMviDialogFragment
import com.ixnovio.android.ui.util.singleClicks
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.android.synthetic.main.dialog_asset_download.*
import timber.log.Timber
import javax.inject.Inject

class AssetDownloadDialogFragment
    :
        BaseMviDialogFragment<AssetDownloadView, AssetDownloadState, AssetDownloadPresenter>(),
        AssetDownloadView {

    // Must be injected before the base class calls createPresenter, or reading this lateinit
    // throws.
    @Inject
    internal lateinit var presenter: AssetDownloadPresenter

    companion object {
        @JvmStatic
        fun newInstance(watchList: List<Watch>): AssetDownloadDialogFragment {
            return AssetDownloadDialogFragment().apply {
                // The list goes into arguments rather than a constructor so that it survives when
                // the system re-creates the fragment.
                arguments = AssetDownloadArgs(watchList).toBundle()
            }
        }
    }

    override fun createPresenter(): AssetDownloadPresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_asset_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only close the dialog; onDismiss decides which result the target gets,
        // based on the last state.
        compositeDisposable += Observable.merge(
                btnOk.singleClicks(),
                btnCancel.singleClicks()
        ).subscribe {
            dismiss()
        }
    }

    override fun intentStart(): Observable<AssetDownloadArgs> {
        // Emits once; requireNotNull throws if the arguments were never set.
        return Observable.just(AssetDownloadArgs.fromBundle(requireNotNull(arguments)))
    }

    override fun intentRetryClicks(): Observable<AssetDownloadArgs> {
        // Each retry click emits the same list again, and the presenter's switchMap drops any
        // running download and starts a new one.
        return btnRetry.singleClicks().map { AssetDownloadArgs.fromBundle(requireNotNull(arguments)) }
    }

    override fun render(viewState: AssetDownloadState) {
        super.render(viewState)
        Timber.d("render: $viewState")
        when (viewState) {
            is AssetDownloadState.Initial -> {
                btnOk.visibility = View.GONE
                btnRetry.visibility = View.GONE
                btnCancel.visibility = View.VISIBLE
                tvFilename.text = getString(R.string.preparing)
                // Initial resets the buttons and text for every new run, including a retry,
                // because the presenter emits Initial before each download.
                tvPercentage.text = "0 %"
            }
            is AssetDownloadState.Error -> {
                // Error leaves the progress bar, the percentage and the counter as they were last
                // drawn.
                tvFilename.text = getString(R.string.msg_downloading_failed)
                btnOk.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
                btnCancel.visibility = View.GONE
            }
            is AssetDownloadState.Success -> {
                tvFilename.text = getString(R.string.msg_download_success)
                btnOk.visibility = View.VISIBLE
                btnRetry.visibility = View.GONE
                btnCancel.visibility = View.GONE
                tvPercentage.text = "100 %"
            }
            is AssetDownloadState.Downloading -> {
                btnOk.visibility = View.GONE
                btnRetry.visibility = View.GONE
                btnCancel.visibility = View.VISIBLE
                progressBar.progress = viewState.progressPercents
                tvFilename.text = viewState.filename
                tvPercentage.text = "${viewState.progressPercents} %"
                // current is shown one-based, so current 0 with total 3 reads "1 / 3".
                tvTotal.text = "${viewState.current + 1} / ${viewState.total}"
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // lastState comes from the base class; Success is an object, so this is true only when
        // Success was the last state rendered.
        if (lastState == AssetDownloadState.Success) {
            // requireNotNull throws if no target fragment was set.
            requireNotNull(targetFragment).onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }else {
            requireNotNull(targetFragment).onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
        super.onDismiss(dialog)
    }
}
