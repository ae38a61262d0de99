/*
 * Checks MainActivity's profile screen for an account that signed in by e-mail, under Robolectric.
 * Each test first sets up the account: the login goes into default preferences through
 * storeEmailLogin. In two of the tests, the account is also verified and given a profile on the
 * server through the services from TestApp.authFragment. The activity is then launched and logs in
 * again with the stored token. Results are read from the "user" preferences file (key myUser, a
 * user as JSON), from default preferences, and from identify.jsonl, which holds one JSON line per
 * profile sent to marketing.
 */
package com.ixnovio.android.ui.screens.profile

import android.content.Context
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.data.dto.VerificationInfo
import com.ixnovio.android.model.User
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The profile of a signed-in account: edited and sent, synced to the marketing service, and left by logging out. */
@RunWith(AppTestRunner::class)
class ProfileTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
  /**
   * A getter, so every poll reads the current value, and it is null once no user is stored.
   */
  private val storedUser get() = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("myUser", null)

  /** An e-mail login as the app stores it after the link; the next start logs in with it again. */
  private fun storeEmailLogin(link: String) =
    prefs.edit().putString("loginType", "EMAIL").putString("loginToken", link.substringAfterLast('/')).commit()

  /**
   * Null while any other fragment fills the container, which tells the submit test that the editor
   * has closed.
   */
  private fun profile(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProfileFragment

  @Test
  fun editorSubmitsTheProfileAndSyncsItToMarketing() {
    storeEmailLogin(TestApp.emailLink("ann.j32@example.com"))
    // KEY_PROFILE_EDITOR makes MainActivity open the editor directly, as it does after a sign-in.
    val activity = TestApp.launch { putExtra(MainActivity.KEY_PROFILE_EDITOR, true) } as MainActivity
    // The test waits for resumed, not just present, so the fragment's view exists before
    // requireView.
    TestApp.idleUntil { profile(activity)?.isResumed == true }
    val view = profile(activity)!!.requireView()
    // One field at a time, as a person types: the screen renders each change before the next.
    fun type(field: Int, text: String) {
      view.findViewById<EditText>(field).setText(text)
      val typed = System.currentTimeMillis()
      // Polls until more than 500 ms of wall-clock time have passed since the text was set.
      TestApp.idleUntil { System.currentTimeMillis() - typed > 500 }
    }
    val submit = view.findViewById<Button>(R.id.btnSubmit)

    // The e-mail is filled in from the account before anything is typed.
    TestApp.idleUntil { view.findViewById<EditText>(R.id.editEmail).text.toString() == "ann.j32@example.com" }
    assertFalse("the names are still empty", submit.isEnabled)
    type(R.id.editFirstName, "Ann")
    // The spinners take setText as well, so each id must resolve to an EditText or the call fails.
    type(R.id.spinnerGender, "Female")
    type(R.id.spinnerAge, "25-34")
    type(R.id.spinnerEthnicity, "White, not of Hispanic origin")
    type(R.id.spinnerState, "California")
    type(R.id.editCity, "Los Angeles")
    type(R.id.editZipCode, "90001")
    // Submit is polled for only after the last name, the second of the names whose absence kept it
    // disabled.
    type(R.id.editLastName, "Lee")
    TestApp.idleUntil { submit.isEnabled }
    submit.performClick()

    // The editor leaving the container marks a finished submit.
    TestApp.idleUntil { profile(activity) == null }
    assertEquals("Lee", JSONObject(storedUser!!).getString("lastName"))
    // The file can hold several lines for one address, so the last one for this address is the
    // profile just sent.
    val sent = TestApp.stubFile("identify.jsonl").readLines().map { JSONObject(it).getJSONObject("properties") }
        .last { it.optString("\$email") == "ann.j32@example.com" }
    // Marketing gets its own keys and values: "Female" is sent as "F", and the ethnicity arrives
    // with "Origin" capitalised, unlike the typed text.
    assertEquals(listOf("Ann", "Lee", "California", "F", "25-34", "White, not of Hispanic Origin"),
        listOf("\$first_name", "\$last_name", "\$region", "Gender", "Age", "Ethnicity").map { sent.getString(it) })
  }

  @Test
  fun theEditorShowsTheAccountsProfileFetchedOverAStoredOneWithNoState() {
    // authFragment gives access to the app's auth and user services, so the server's side is
    // arranged before launch.
    val services = TestApp.authFragment()
    val link = TestApp.emailLink("ann.j32b@example.com", services)
    // The link's token is verified first, as the app does, and then the profile is stored for that
    // account.
    services.authService.loginEmailVerify(VerificationInfo(link.substringAfterLast('/'))).blockingAwait()
    services.userService.setUser(User("ann.j32b@example.com", "Ann", "Lee"), "").blockingAwait()
    storeEmailLogin(link)
    val activity = TestApp.launch() as MainActivity
    // "Lee" showing up in the stored user means the start has fetched and saved the server's
    // profile.
    TestApp.idleUntil { storedUser?.contains("Lee") == true }
    // Since the start, the name changed on another phone; the phone's copy has no US state.
    services.userService.setUser(User("ann.j32b@example.com", "Ann", "Lane"), "").blockingAwait()
    app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
        .putString("myUser", JSONObject(storedUser!!).put("usaState", JSONObject.NULL).toString()).commit()

    // Opens the profile from the drawer menu.
    activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
    // The editor must show the server's current "Lane" rather than the stored "Lee", because the
    // stored copy has no state.
    TestApp.idleUntil { profile(activity)?.view?.findViewById<EditText>(R.id.editLastName)?.text?.toString() == "Lane" }
  }

  @Test
  fun logoutFromTheProfileClearsTheLocalAccount() {
    val services = TestApp.authFragment()
    val link = TestApp.emailLink("ann.j14@example.com", services)
    services.authService.loginEmailVerify(VerificationInfo(link.substringAfterLast('/'))).blockingAwait()
    // This stored profile has a state, unlike the one in the test above.
    services.userService.setUser(User("ann.j14@example.com", "Ann", "Lee", usaState = 5), "").blockingAwait()
    storeEmailLogin(link)
    // Kept from before logout so the test can check that it changes.
    val instanceId = prefs.getString("instanceId", null)

    val activity = TestApp.launch() as MainActivity
    TestApp.idleUntil { storedUser?.contains("Lee") == true }
    activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
    TestApp.idleUntil { profile(activity)?.isResumed == true }
    // The drawer header joins the first and last name with a space.
    assertEquals("Ann Lee", activity.findViewById<TextView>(R.id.tvAccountName).text.toString())
    activity.findViewById<Button>(R.id.btnLogout).performClick()

    // Logout ends on the welcome screen.
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WelcomeFragment }
    // Logout removes the stored user, falls back to a guest login, and issues a new instanceId.
    assertNull(storedUser)
    assertEquals("GUEST", prefs.getString("loginType", null))
    assertNotEquals(instanceId, prefs.getString("instanceId", null))
  }
}
