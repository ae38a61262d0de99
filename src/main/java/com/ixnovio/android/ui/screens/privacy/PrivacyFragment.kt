/*
 * Shows a privacy policy page in a WebView, with agree and disagree buttons and a close menu item.
 * The agree and disagree button clicks go out as view intents to PrivacyPresenter, which calls
 * back into onAgreeClicked or onDisagreeClicked here. Agreeing records "privacyAgreed" in the
 * default shared preferences and goes back. Disagreeing opens a dialog whose result returns
 * through onButtonClicked under request code 123, where its second button opens the website.
 */
package com.ixnovio.android.ui.screens.privacy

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
import com.ixnovio.android.data.api.ContentService
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.singleClicks
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class PrivacyFragment : BaseMviFragment<PrivacyView, PrivacyState, PrivacyPresenter>(), PrivacyView {
    
    private val startEvents = PublishSubject.create<Unit>()

    /**
     * None of these are assigned in this class, so they must be set before createPresenter or the
     * close item reads them; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var contentService: ContentService
    lateinit var navigator: Navigator
    lateinit var rxPrefs: RxSharedPreferences

    private val hasTitleDivider = true

    override val title: CharSequence
        get() = requireActivity().getText(R.string.screen_privacy)

    /**
     * The presenter gets references to this fragment's private handlers, so clicks it observes run
     * code here.
     */
    override fun createPresenter(): PrivacyPresenter = PrivacyPresenter(
        agreeClicked = ::onAgreeClicked,
        disagreeClicked = ::onDisagreeClicked,
        contentService = contentService,
        rxSharedPreferences = rxPrefs
    )
        
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the close item never appears.
        setHasOptionsMenu(true)
        startEvents.onNext(Unit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms_and_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL comes from the "privacyPolicy" preference, and R.string.privacyPolicy is the
        // default when that key is unset; each of these lines looks the WebView up again by id.
        requireView().findViewById<WebView>(R.id.webview).loadUrl(rxPrefs.getString("privacyPolicy", getString(R.string.privacyPolicy)).get())
        requireView().findViewById<WebView>(R.id.webview).isVerticalScrollBarEnabled = true
        requireView().findViewById<WebView>(R.id.webview).setWebChromeClient(WebChromeClient())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the close item, the result of navigator.back() is returned; any other item returns
        // false so other handlers can process it.
        return when (item.itemId) {
            R.id.close -> navigator.back()
            else -> false
        }
    }

    /**
     * requireView throws when there is no view, so these intents can only be requested between
     * onViewCreated and onDestroyView.
     */
    override fun intentAgreeButtonClicked(): Observable<Unit> = requireView().findViewById<Button>(R.id.btnAgree).singleClicks()

    override fun intentDisagreeButtonClicked(): Observable<Unit> = requireView().findViewById<Button>(R.id.btnDisagree).singleClicks()

    private fun onAgreeClicked() {
        // apply writes in the background, so the flag may not be on disk yet when the activity
        // handles the back press.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("privacyAgreed", true).apply()
        requireActivity().onBackPressed()
    }

    private fun onDisagreeClicked() {
            SimpleDialogFragment
                    .newInstance(
                            context = requireContext(),
                            title = R.string.dlg_open_website_title,
                            content = R.string.dlg_open_website_content,
                            button1 = R.string.dlg_open_website_button1,
                            button2 = R.string.dlg_open_website_button2
                    )
                    .also { it.setTargetFragment(this, 123) }
                    .also { fragmentManager?.let { fragmentManager -> it.show(fragmentManager, "openWebsite") } }
    }

    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        // Only the website dialog's second button acts here; other dialogs, such as no connection,
        // take the base screen's handling.
        if (event.requestCode != 123) return super.onButtonClicked(event)
        // A click on Button1 with code 123 is consumed and does nothing.
        if (event is SimpleDialogFragment.ClickEvent.Button2) {
            // Open website
            navigator.openWebsite()
        }
    }

    override fun render(viewState: PrivacyState) {
        super.render(viewState)
        Timber.d("Privacy state")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * JvmStatic lets Java callers write PrivacyFragment.newInstance().
         */
        @JvmStatic
        fun newInstance() = PrivacyFragment()
    }

}
