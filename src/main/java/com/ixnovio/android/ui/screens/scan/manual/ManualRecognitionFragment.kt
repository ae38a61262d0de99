/*
 * Shows a form for typing a serial, model, case and caliber number and submitting them, plus a
 * pager of backplate diagrams that takes the form's place while instructions are shown. Field
 * edits and submit clicks are exposed as Observables for the presenter. render copies each
 * ManualRecognitionState back into the fields, error labels, progress bar and submit button.
 * render also opens a dialog when the item was already recognized or recognition failed, and
 * otherwise hands any results to the navigator. Text watchers keep the model field from being
 * filled in together with the caliber or case fields.
 */
package com.ixnovio.android.ui.screens.scan.manual

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.ixnovio.android.R
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.contentChanges
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.px
import com.ixnovio.android.ui.util.content
import com.ixnovio.android.ui.util.singleClicks

import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_manual_recognition.*

class ManualRecognitionFragment : BaseMviFragment<ManualRecognitionView, ManualRecognitionState,
        ManualRecognitionPresenter>(), ManualRecognitionView {

    // createPresenter returns this as-is, so it must be assigned before the base class asks for a
    // presenter; reading it earlier throws UninitializedPropertyAccessException.
    internal lateinit var presenter: ManualRecognitionPresenter

    // Used only in render, so it must be assigned before the first state with results arrives.
    internal lateinit var navigator: Navigator

    companion object {

        @JvmStatic
        fun newInstance(): ManualRecognitionFragment = ManualRecognitionFragment()
    }

    override val title: CharSequence get() = getString(R.string.screen_manual_recognition)

    override fun createPresenter(): ManualRecognitionPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the close menu is never inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manual_recognition, container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        diagramsPager.adapter =
                BackplateDiagramPagerAdapter(
                    LayoutInflater.from(view.context)
                )
        diagramsPager.pageMargin = 16.px

        // The diagrams, line and page indicator start hidden so the screen first shows the form;
        // showInstructions swaps them in.
        diagramsPager.isVisible = false
        lineDiagram.isVisible = false
        pageIndicator.isVisible = false

        btnInstructions.onClick { showInstructions() }

        // Model excludes caliber and case. Any text in the model field disables both other fields:
        // typing "A" disables them, and deleting it back to empty re-enables them. A null Editable
        // changes nothing.
        editModel.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            editCaliber.isEnabled = editable.isEmpty()
                            editCase.isEnabled = editable.isEmpty()
                        }
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int) {
                    }
                })

        // Model is re-enabled only when caliber and case are both empty, so this watcher also
        // checks the case field's length. With caliber "" and case "12", model stays disabled.
        editCaliber.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            editModel.isEnabled =
                                    editable.isEmpty()
                                            && editCase.length() == 0
                        }
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int) {
                    }
                })

        // This mirrors the caliber watcher: model is enabled only if this field and caliber are
        // both empty.
        editCase.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            editModel.isEnabled =
                                    editable.isEmpty()
                                            && editCaliber.length() == 0
                        }
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int) {
                    }
                })
    }

    // Hides the form and submit button and shows the diagram pager, line and indicator;
    // hideInstructions reverses exactly these five views.
    fun showInstructions() {
        llFields.isVisible = false
        btnSubmit.isVisible = false
        diagramsPager.isVisible = true
        lineDiagram.isVisible = true
        pageIndicator.isVisible = true
    }

    // Acts as one back step. After showInstructions, llFields is hidden, so the first branch
    // restores the form and hides the diagrams. Only a later call, with the form already back,
    // reaches onBackPressed.
    fun hideInstructions() {
        // Leaves the screen only when the form is shown and the diagrams are not
        if(!llFields.isVisible || diagramsPager.isVisible) {
            llFields.isVisible = true
            btnSubmit.isVisible = true
            diagramsPager.isVisible = false
            lineDiagram.isVisible = false
            pageIndicator.isVisible = false
        }
        else
            requireActivity().onBackPressed()
    }

    override val hasBackButton: Boolean get() = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    // Every item, including those from the close menu, falls into else and returns false, so this
    // fragment consumes no selection.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> false
        }
    }

    // These five streams are this view's inputs: each text field's edits through contentChanges,
    // plus submit clicks through singleClicks.
    override fun intentSerialNumberChanges(): Observable<String> = editSerial.contentChanges()

    override fun intentModelNumberChanges(): Observable<String> = editModel.contentChanges()

    override fun intentCaseNumberChanges(): Observable<String> = editCase.contentChanges()

    override fun intentCaliberNumberChanges(): Observable<String> = editCaliber.contentChanges()

    override fun intentBtnSubmitClicks(): Observable<Unit> = btnSubmit.singleClicks()

    // Writes every field of the state back into the views on each call, so the text, errors and
    // flags shown match the latest state.
    override fun render(viewState: ManualRecognitionState) {
        super.render(viewState)

        editSerial.content = viewState.serialNumber
        // isInvisible keeps a hidden error label's space in the layout, so the fields do not shift
        // when an error toggles.
        tvSerialError.isInvisible = !viewState.serialNumberError

        editModel.content = viewState.modelNumber
        tvModelError.isInvisible = !viewState.modelNumberError

        editCase.content = viewState.caseNumber
        tvCaseError.isInvisible = !viewState.caseNumberError

        editCaliber.content = viewState.caliberNumber
        tvCaliberError.isInvisible = !viewState.caliberNumberError

        // While loading, the progress bar takes the submit button's place. submitButtonEnabled is
        // still applied, but it only shows once loading ends and the button is visible again.
        progressBar.isVisible = viewState.loading
        btnSubmit.isVisible = !viewState.loading
        btnSubmit.isEnabled = viewState.submitButtonEnabled

        // render can run many times while alreadyRecognized stays true. The dialog is shown only
        // if none tagged "alreadyRecognized" is already in the fragment manager, so repeated
        // states do not stack dialogs.
        if (viewState.alreadyRecognized) {
            val newFragment = SimpleDialogFragment.newInstance(
                    requireContext(),
                    R.string.dlg_already_scanned_title,
                    R.string.dlg_already_scanned_content,
                    android.R.string.ok
            )
            requireFragmentManager().run {
                if (findFragmentByTag("alreadyRecognized") == null) {
                    newFragment.show(this, "alreadyRecognized")
                }
            }
        }

        if (viewState.recognitionFailed) {
            requireFragmentManager().run {
                // Both branches show the same title, text and OK button. showError only decides
                // whether the dialog gets resolved strings or resource ids with the context; both
                // use the "notRecognized" tag check against stacking.
                if(viewState.showError) {
                    val newFragment = SimpleDialogFragment.newInstance(
                        getString(R.string.dlg_manual_not_recognized_title),
                        getString(R.string.dlg_manual_not_recognized_content),
                        getString(android.R.string.ok)
                    )
                    if (findFragmentByTag("notRecognized") == null) {
                        newFragment.show(this, "notRecognized")
                    }
                }
                else {
                    val newFragment = SimpleDialogFragment.newInstance(
                        requireContext(),
                        R.string.dlg_manual_not_recognized_title,
                        R.string.dlg_manual_not_recognized_content,
                        android.R.string.ok
                    )
                    if (findFragmentByTag("notRecognized") == null) {
                        newFragment.show(this, "notRecognized")
                    }
                }
            }
        } else
            viewState.results?.let {
                // This is reached only when recognitionFailed is false and results is non-null. It
                // runs on every such render, opening scan results with true as the second
                // argument.
                navigator.scanResults(it, true)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
