/*
 * Shows the user's profile either as a read-only account summary overlay or as an edit form
 * beneath it, in an MVI setup where this fragment is the view and ProfilePresenter drives the
 * state. On view creation it reads the stored user synchronously from the DAO, fills the dropdowns
 * with the saved choices and picks overlay or editor. Edits flow to the presenter through the
 * intent methods as observables, with dropdown text turned into array indices. The presenter's
 * ProfileState comes back through render, which rewrites the fields, toggles progress and submit,
 * and opens error or not-eligible dialogs. The user field is assigned in onViewCreated and read
 * again in onActivityCreated, so that lifecycle order is relied on.
 */
package com.ixnovio.android.ui.screens.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixnovio.android.R
import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.di.modules.Analytics
import com.ixnovio.android.model.Constants
import com.ixnovio.android.model.User
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.skeleton.BaseMviFragment
import com.ixnovio.android.ui.skeleton.SimpleDialogFragment
import com.ixnovio.android.ui.util.ConnectivityUtils
import com.ixnovio.android.ui.util.KeyboardUtils
import com.ixnovio.android.ui.util.onClick
import com.ixnovio.android.ui.util.contentChanges
import com.ixnovio.android.ui.util.content
import com.ixnovio.android.ui.util.singleClicks

import javax.inject.Inject

import org.threeten.bp.format.DateTimeFormatter

import retrofit2.HttpException

import timber.log.Timber

class ProfileFragment : BaseMviFragment<ProfileView, ProfileState, ProfilePresenter>(), ProfileView {
    override val title: CharSequence get() = getString(R.string.screen_profile)

    @Inject
    internal lateinit var userDao: UserDao

    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var presenter: ProfilePresenter

    /**
     * Set to true once the not-eligible dialog is shown and never reset here, so repeated renders
     * of a success state open it at most once per fragment instance. As a plain field it is not
     * saved to the bundle, so a recreated fragment starts at false again.
     */
    private var notEligibleShown = false

    companion object {
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        /**
         * The editor flag is written only when non-null. newInstance() leaves the bundle empty,
         * and onViewCreated then reads the default false, so the overlay-or-editor choice depends
         * on the user's fields. newInstance(true) always opens the editor.
         */
        fun newInstance(editor: Boolean? = null) = ProfileFragment().apply {
            arguments = Bundle().apply {
                editor?.let {
                    putBoolean(MainActivity.KEY_PROFILE_EDITOR, it)
                }
            }
        }
    }

    /**
     * Hands the base class the injected instance, so MVI binding uses the same presenter that
     * onViewCreated and onActivityCreated call setCountry and setState on.
     */
    override fun createPresenter(): ProfilePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment receives no onCreateOptionsMenu callback and the close item
        // never appears.
        setHasOptionsMenu(true)
        Analytics.logEventSalesForce("Profile_Page",null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_profile, container, false)

    private lateinit var user: User

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country is fixed to the USA constant below, so its field is locked against typing.
        val editCountry=requireView().findViewById<EditText>(R.id.editCountry)
        editCountry.setEnabled(false);
        // blockingFirst waits on the calling thread for the DAO's first emission. If the stream
        // completes without emitting, RxJava throws NoSuchElementException here.
        user = userDao.get().blockingFirst()
        presenter.setCountry(Constants.USA_COUNTRY)
        enableUsaState(true)
        // Each dropdown is seeded with the stored index from the user record. The indices refer to
        // positions in these resource arrays, the same arrays the intent methods map text back
        // through.
        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerGender).setupSpinner(resources.getStringArray(R.array.genders), user.gender)
        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerAge).setupSpinner(resources.getStringArray(R.array.ages), user.age)
        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerEthnicity).setupSpinner(resources.getStringArray(R.array.ethnicities), user.ethnicity)
        // Arguments may be absent, and both that and a missing key fall back to false, which means
        // "decide from the user's fields".
        checkRequiredFields(arguments?.getBoolean(MainActivity.KEY_PROFILE_EDITOR, false) ?: false)

        // Any Throwable is swallowed. This covers a host that is not MainActivity
        // (ClassCastException) and a layout without imgSplash (null view).
        try {
            (requireActivity() as MainActivity).findViewById<ImageView>(R.id.imgSplash).visibility = View.GONE
        } catch (ignored: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard before the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    /**
     * Summary: user is required to fill email, first name, last name. If any of those is not filled, show an edit screen.
     * @param showEditor Whether the edit screen is shown regardless of the filled fields.
     */
    private fun checkRequiredFields(showEditor: Boolean) {

        // Setup both buttons
        requireView().findViewById<Button>(R.id.btnEdit).onClick {
          editAccount()
        }
        requireView().findViewById<Button>(R.id.btnLogout).onClick {
          logout()
        }

        // Decide what to show
        if (!showEditor && !user.email.isNullOrBlank() && !user.firstName.isNullOrBlank() && !user.lastName.isNullOrBlank() ) {
            // Show overlay
            requireView().findViewById<RelativeLayout>(R.id.rlAccountInfo).visibility = View.VISIBLE

            Timber.i(
                "************* We have filled email, first name and last name, will show the account info " +
                    "overlay ************"
            )

            // Setup labels
            requireView().findViewById<TextView>(R.id.tvAccountName).text = "${user.firstName} ${user.lastName}"
            requireView().findViewById<TextView>(R.id.tvAccountStreet).text = user.street
            requireView().findViewById<TextView>(R.id.tvAccountCity).text = "${user.city},"
            requireView().findViewById<TextView>(R.id.tvAccountState).text = user.state
            requireView().findViewById<TextView>(R.id.tvAccountZip).text = "${user.zipCode}"
            requireView().findViewById<TextView>(R.id.tvAccountEmail).text = user.email
        } else {
            // Editor requested, or email, first name or last name is missing
            Timber.w("************* We have empty email, first name and last name, will show the edit screen ************")
            // The edit form already sits under the overlay, so hiding the overlay is enough to
            // show it.
            requireView().findViewById<RelativeLayout>(R.id.rlAccountInfo).visibility = View.GONE
        }
    }

    private fun logout(){
        navigator.logout(requireContext(),false)
    }
    /**
     * The form fields are already bound by render, so nothing is reloaded here.
     */
    private fun editAccount() {
        // Will just hide the overlay to show the data entry screen, that was already there
        requireView().findViewById<RelativeLayout>(R.id.rlAccountInfo).visibility = View.GONE

    }

    /**
     * Dialog results (request codes 8762, 7345 and TAG_DLG_BACK) get no handling in this fragment.
     */
    override fun onButtonClicked(event: SimpleDialogFragment.ClickEvent) {
        // no-op
    }

    private fun enableUsaState(isUsa: Boolean) {
        val states = resources.getStringArray(R.array.states)
        // indexOf returns -1 when the stored state name is not in the array, for example null or a
        // misspelling. setupSpinner then leaves the field blank.
        val selectedState = states.indexOf(user.state)

        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerState).setupSpinner(states, selectedState)
    }

    /**
     * Only positive indices show text. Index 0 and -1 both leave the field empty. With selection 2
     * the field shows items[2]. Passing false to setText stops the adapter from filtering, so the
     * dropdown does not pop open.
     */
    private fun AutoCompleteTextView.setupSpinner(items: Array<String>, selection: Int) {
        setAdapter(ArrayAdapter(requireContext(), R.layout.simple_spinner_dropdown_item, items))
        setDropDownBackgroundResource(R.color.grey1)

        if (selection > 0) {
            setText(items[selection], false)
        }
    }

    @SuppressLint("TimberArgCount")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the user loaded in onViewCreated, which runs earlier in the fragment lifecycle.
        // Called before that, the lateinit access would throw
        // UninitializedPropertyAccessException.
        presenter.setState(user.usaState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Returning true consumes the close click after navigating home; other items pass through
        // to the default handling.
        R.id.close -> true.also { navigator.home() }
        else -> false
    }

    /**
     * The presenter loads from the same DAO stream that onViewCreated read from with
     * blockingFirst.
     */
    override fun intentLoad() = userDao.get()

    override fun intentFirstNameTextChanges() = requireView().findViewById<EditText>(R.id.editFirstName).contentChanges()

    override fun intentLastNameTextChanges() = requireView().findViewById<EditText>(R.id.editLastName).contentChanges()

    /**
     * Dropdown text is mapped to its position in the resource array. Text that matches no entry,
     * such as partially typed input, maps to -1.
     */
    override fun intentGenderSpinnerChanges() = requireView().findViewById<AutoCompleteTextView>(R.id.spinnerGender).contentChanges().map {
        resources.getStringArray(R.array.genders).indexOf(it)
    }

    override fun intentAgeSpinnerChanges() = requireView().findViewById<AutoCompleteTextView>(R.id.spinnerAge).contentChanges().map {
        resources.getStringArray(R.array.ages).indexOf(it)
    }

    override fun intentEthnicitySpinnerChanges() = requireView().findViewById<AutoCompleteTextView>(R.id.spinnerEthnicity).contentChanges().map {
        resources.getStringArray(R.array.ethnicities).indexOf(it)
    }

    override fun intentCountryChanges() = requireView().findViewById<EditText>(R.id.editCountry).contentChanges()

    /**
     * Uses the same states array as enableUsaState, so indices sent to the presenter line up with
     * the seeded selection.
     */
    override fun intentStateSpinnerChanges() = requireView().findViewById<AutoCompleteTextView>(R.id.spinnerState).contentChanges().map {
        resources.getStringArray(R.array.states).indexOf(it)
    }

    override fun intentCityTextChanges() = requireView().findViewById<EditText>(R.id.editCity).contentChanges()

    override fun intentStreetTextChanges() = requireView().findViewById<EditText>(R.id.editStreet).contentChanges()

    override fun intentZipCodeChanges() = requireView().findViewById<EditText>(R.id.editZipCode).contentChanges()

    override fun intentSubmitButtonClicks() = requireView().findViewById<Button>(R.id.btnSubmit).singleClicks()

    override fun render(viewState: ProfileState) {
        super.render(viewState)
        // Every render rewrites the text fields from the state, so the presenter's state is the
        // source of what the form shows.
        requireView().findViewById<EditText>(R.id.editEmail).content = viewState.email
        requireView().findViewById<EditText>(R.id.editFirstName).content = viewState.firstName
        requireView().findViewById<EditText>(R.id.editLastName).content = viewState.lastName

        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerState).isEnabled = viewState.usaStateEnabled
        // When the state is disabled, the dropdown is dimmed to 30% opacity as well as being
        // turned off.
        requireView().findViewById<AutoCompleteTextView>(R.id.spinnerState).alpha = if (viewState.usaStateEnabled) 1.0f else 0.3f
        requireView().findViewById<TextView>(R.id.tvStateError).visibility = if (viewState.usaStateError) View.VISIBLE else View.GONE

        requireView().findViewById<EditText>(R.id.editCity).content = viewState.city
        requireView().findViewById<EditText>(R.id.editStreet).content = viewState.street
        requireView().findViewById<EditText>(R.id.editZipCode).content = viewState.zipCode

        requireView().findViewById<ProgressBar>(R.id.progress).visibility = if (viewState.progressVisible) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = viewState.submitButtonEnabled
        requireView().findViewById<Button>(R.id.btnSubmit).visibility = if (viewState.submitButtonVisible) View.VISIBLE else View.GONE

        // When the device is connected and the error is an HTTP 404, a single-button "not
        // successful" dialog opens with code 8762. Any other error while connected, and any error
        // while offline, opens the retry/home no-connection dialog with TAG_DLG_BACK. For example,
        // a 500 response with a working connection shows the no-connection dialog.
        if (viewState.showError) {
            if (ConnectivityUtils.isConnected(requireContext())) {
                // The smart cast to HttpException on error lets code() be read directly.
                if (viewState.error is HttpException && viewState.error.code() == 404) {
                    SimpleDialogFragment.newInstance(
                        getString(R.string.dlg_profile_not_successful_title),
                        getString(R.string.dlg_profile_not_successful_content), getString(R.string.btn_back)
                    ).showForResult(this, 8762)
                } else {
                    SimpleDialogFragment.newInstance(
                        requireActivity(), R.string.dlg_title_no_connection, R.string.dlg_content_no_connection,
                        R.string.btn_retry, R.string.btn_take_me_home
                    ).showForResult(this, BaseActivity.TAG_DLG_BACK)
                }
            } else {
                SimpleDialogFragment.newInstance(
                    requireActivity(), R.string.dlg_title_no_connection, R.string.dlg_content_no_connection,
                    R.string.btn_retry, R.string.btn_take_me_home
                ).showForResult(this, BaseActivity.TAG_DLG_BACK)
            }
        }

        // On success, a not-eligible result keeps the user on this screen with a non-cancelable
        // dialog. Any other success pops back through the navigator.
        if (viewState.success) {
            if (viewState.showNotEligible) {
                // Because render can run many times with the same success state, this guard stops
                // a second dialog from stacking on the first.
                if (!notEligibleShown) {
                    SimpleDialogFragment.newInstance(
                        requireActivity(), R.string.dlg_title_not_eligible, R.string.dlg_content_not_eligible,
                        R.string.dismiss
                    ).apply {
                        isCancelable = false
                    }.showForResult(this, 7345)
                    notEligibleShown = true
                }
            } else {
                // All good
                navigator.back()
            }
        }
    }

    override fun onDestroyView() {
        // Only defers to the base class; no view references are cleared here.
        super.onDestroyView()
    }
}
