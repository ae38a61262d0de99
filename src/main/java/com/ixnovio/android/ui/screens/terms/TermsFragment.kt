/*
 * Presents the terms screen: a WebView loads the terms URL from stored preferences, and agree and
 * disagree buttons decide the outcome. Agreeing writes the termsAgreed flag to the default shared
 * preferences and leaves the screen. Disagreeing shows a two-button dialog that targets this
 * fragment, and its Button2 result, matched by request code 123, asks the navigator to open the
 * website. The presenter is built with references to these same private handlers. navigator and
 * rxPrefs must be assigned before the view is created.
 */
package com.ixnovio.android.ui.screens.terms

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import com.ixnovio.android.R
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.singleClicks
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import kotlin.Unit

class TermsFragment() : BaseMviFragment<TermsView, TermsState, TermsPresenter>(), TermsView {
    companion object {
        @JvmStatic
        fun newInstance(): TermsFragment {
            return TermsFragment()
        }
    }
    private val hasTitleDivider = true
    /**
     * Used by the close menu item and the website dialog, so reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    lateinit var rxPrefs: RxSharedPreferences

    override val title: CharSequence
        get() = requireActivity().getText(R.string.screen_terms)

    override fun createPresenter() = TermsPresenter(::onAgreeClicked, ::onDisagreeClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_and_privacy, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The navigator's result is returned as the handled flag, and unknown items report
            // false so other handlers can take them.
            R.id.close -> navigator.back()
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<WebView>(R.id.webview)) {
            // Reads the stored termsAndConditions URL and falls back to the string resource when
            // the key has no value.
            loadUrl(rxPrefs.getString("termsAndConditions", getString(R.string.termsAndConditions)).get())
            isVerticalScrollBarEnabled = true
            webChromeClient = WebChromeClient()
        }
        compositeDisposable += requireView().findViewById<Button>(R.id.btnAgree).singleClicks()
            .subscribe { onAgreeClicked() }
        compositeDisposable += requireView().findViewById<Button>(R.id.btnDisagree).singleClicks()
            .subscribe { onDisagreeClicked() }
    }

    override fun intentAgreeButtonClicked(): Observable<Unit> = requireView().findViewById<Button>(R.id.btnAgree).singleClicks()

    override fun intentDisagreeButtonClicked(): Observable<Unit> = requireView().findViewById<Button>(R.id.btnDisagree).singleClicks()

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so
     * readers see termsAgreed right away before the back press closes the screen.
     */
    private fun onAgreeClicked() {
        requireContext()
            .let { PreferenceManager.getDefaultSharedPreferences(it) }
            .edit().putBoolean("termsAgreed", true).apply()

        requireActivity().onBackPressed()
    }

    private fun onDisagreeClicked() {
        SimpleDialogFragment.newInstance(
            requireContext(), R.string.dlg_open_website_title, R.string.dlg_open_website_content,
            R.string.dlg_open_website_button1, R.string.dlg_open_website_button2
        ).apply { setTargetFragment(this@TermsFragment, 123) }
            .also { dialog -> fragmentManager?.let { dialog.show(it, "openWebsite") } }
    }

    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        // Other dialogs than the website's, such as no connection, take the base screen's handling.
        if (event.requestCode != 123) return super.onButtonClicked(event)
        // Only the second button opens the website, and Button1 or any other event is ignored.
        when (event) {
            is SimpleDialogFragment.ClickEvent.Button2 -> {
                navigator.openWebsite()
            }
            else -> Unit
        }
    }

    /**
     * TermsState holds no data, so rendering adds nothing to the base handling.
     */
    override fun render(viewState: TermsState) {
        super.render(viewState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
