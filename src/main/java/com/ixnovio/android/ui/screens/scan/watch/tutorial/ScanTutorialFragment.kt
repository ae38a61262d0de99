/*
 * A tutorial screen base that two concrete fragments configure with a layout, a title string and a
 * preference key. The view is simply the given layout; its "don't show again" button writes the
 * key and leaves through the navigator. The injected presenter is handed to the MVI base, so
 * injection has to be done before the base asks createPresenter for it.
 */
package com.ixnovio.android.ui.screens.scan.watch.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixnovio.android.R
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.scan.tag.tutorial.ScanTagTutorialPresenter
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.MviView
import com.ixnovio.android.ui.skeleton.ViewState
import com.ixnovio.android.ui.util.onClick
import com.f2prateek.rx.preferences2.RxSharedPreferences

import javax.inject.Inject

/**
 * Shows how to take the scan's photo. "Don't show again" stores [preferenceKey] as false; either
 * way the screen then gives way to the scan.
 */
abstract class ScanTutorialFragment(
    private val layout: Int,
    private val titleRes: Int,
    val preferenceKey: String
) : BaseMviFragment<MviView<ViewState>, ViewState, ScanTagTutorialPresenter>() {

    /**
     * Both tutorials, the watch one included, use this tag-tutorial presenter type.
     */
    @Inject internal lateinit var presenter: ScanTagTutorialPresenter
    @Inject internal lateinit var navigator: Navigator
    @Inject internal lateinit var rxPreferences: RxSharedPreferences

    override val title: CharSequence get() = getString(titleRes)

    override val hasBackButton: Boolean get() = true

    override fun createPresenter(): ScanTagTutorialPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnDontShowAgain).onClick {
            // The key is stored before going back, and each subclass has its own key, so the two
            // tutorials are turned off separately.
            rxPreferences.getBoolean(preferenceKey).set(false)
            navigator.back()
        }
    }
}

class ScanWatchTutorialFragment : ScanTutorialFragment(R.layout.fragment_scan_watch_tutorial, R.string.screen_scan_back, "showScanWatchTutorial")

class ScanTagTutorialFragment : ScanTutorialFragment(R.layout.fragment_scan_tag_tutorial, R.string.screen_scan_tag, "showScanTagTutorial")
