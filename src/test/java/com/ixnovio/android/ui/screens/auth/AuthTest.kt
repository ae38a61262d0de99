/*
 * Drives AuthActivity under Robolectric through each way of signing in and checks what each one
 * leaves behind. Each test builds the activity and acts on its views. It then polls with
 * TestApp.idleUntil until the result appears, because the outcome arrives some time after the
 * click. Results are read from the default shared preferences (loginType, loginToken, loginEmail),
 * from the outbox file that TestApp.stubFile returns, and from the activity the shadow records as
 * started next. assertOpensTheProfileEditor holds the ending that every successful sign-in shares.
 */
package com.ixnovio.android.ui.screens.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.auth.verify.VerifyDialogFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in: the e-mail link asked for and opened, and Google's sign-in. */
@RunWith(AppTestRunner::class)
class AuthTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The same default preferences the app writes its login keys into, read back after each sign-in.
   */
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

  /** After a sign-in the screen closes and, with no caller, the profile editor opens. */
  private fun assertOpensTheProfileEditor(activity: Activity) {
    // Checked first, so finish() must already have been called before the next start is read.
    assertTrue(activity.isFinishing)
    // nextStartedActivity removes the recorded start as it returns it, so this helper can read it
    // only once per test.
    val next = shadowOf(activity).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component?.className)
    // The default here is false, so a missing flag fails the assertion instead of passing.
    assertTrue(next.getBooleanExtra(MainActivity.KEY_PROFILE_EDITOR, false))
  }

  @Test
  fun emailRequestSendsTheLinkForAValidAddressOnly() {
    // setup() takes the activity through create, start and resume, so its views exist and their
    // listeners are attached.
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    val email = activity.findViewById<EditText>(R.id.editEmail)
    val send = activity.findViewById<Button>(R.id.btnSend)

    // The address goes valid, then invalid (no dot after the @), then valid again, so the button
    // must follow each change in both directions.
    email.setText("ann.j10@example.com")
    TestApp.idleUntil { send.isEnabled }
    email.setText("ann.j10@example")
    TestApp.idleUntil { !send.isEnabled }
    email.setText("ann.j10@example.com")
    TestApp.idleUntil { send.isEnabled }
    send.performClick()

    // The sent panel becoming visible is the sign that the request finished, and the confirmation
    // must repeat the typed address.
    TestApp.idleUntil { activity.findViewById<View>(R.id.llEmailSent).visibility == View.VISIBLE }
    assertEquals("ann.j10@example.com", activity.findViewById<TextView>(R.id.tvConfirmEmail).text.toString())
    // Each line of the outbox is an address, a space, then the link, so a line starting with this
    // address and the login link prefix shows the mail was written.
    assertTrue(TestApp.stubFile("outbox.txt").readLines().any { it.startsWith("ann.j10@example.com http://watchapp.example/app/login/") })
  }

  @Test
  fun aFailedEmailRequestShowsTheErrorBeforeTheAddressCanBeEditedAgain() {
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    val email = activity.findViewById<EditText>(R.id.editEmail)
    val send = activity.findViewById<Button>(R.id.btnSend)
    email.setText("ann.j10@example.com")
    TestApp.idleUntil { send.isEnabled }
    // The server cannot store the mail (its outbox is a folder), so it answers 500.
    val outbox = TestApp.stubFile("outbox.txt")
    // The real outbox is renamed to a sibling ".kept" file, and a directory takes its path, so
    // writing the mail there fails.
    val kept = File(outbox.path + ".kept")
    outbox.renameTo(kept)
    outbox.mkdir()
    // The finally block puts the outbox file back even if the wait times out, so later tests still
    // find a writable outbox.
    try {
      send.performClick()
      // The button is shown again while the e-mail field is still disabled, so the failure is
      // reported before editing is allowed again.
      TestApp.idleUntil { send.isShown && !email.isEnabled }
    } finally {
      outbox.delete()
      kept.renameTo(outbox)
    }
    // The failure toast was raised while the field was still locked.
    assertEquals(activity.getString(R.string.auth_msg_failure), ShadowToast.getTextOfLatestToast())
    TestApp.idleUntil { email.isEnabled }
  }

  @Test
  fun emailLinkLogsInAndOpensTheProfileEditor() {
    // emailLink gives the login link mailed for the address, and its last path segment is the
    // token the app is expected to store.
    val link = TestApp.emailLink("ann.j12@example.com")
    val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // Checks that the manifest sends this VIEW link to AuthActivity, so opening the mailed link
    // lands here.
    assertEquals(AuthActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

    val activity = Robolectric.buildActivity(AuthActivity::class.java, view).setup().get()
    // The verify dialog already exists when setup() returns, so verification starts from the
    // intent while the activity is being created.
    assertTrue(activity.supportFragmentManager.findFragmentByTag("VerifyDialogFragment") != null)
    TestApp.idleUntil { activity.isFinishing }

    assertEquals("EMAIL", prefs.getString("loginType", null))
    // The stored token is exactly the link's last segment.
    assertEquals(link.substringAfterLast('/'), prefs.getString("loginToken", null))
    assertOpensTheProfileEditor(activity)
  }

  @Test
  fun unknownCodeShowsTheExpiredLink() {
    // A login link with a code the server has not issued.
    val view = Intent(Intent.ACTION_VIEW, Uri.parse("http://watchapp.example/app/login/0000"))
    val activity = Robolectric.buildActivity(AuthActivity::class.java, view).setup().get()
    // requireView throws if the dialog has no view yet, so the dialog must be shown during setup.
    val dialog = (activity.supportFragmentManager.findFragmentByTag("VerifyDialogFragment") as VerifyDialogFragment).requireView()

    // The retry button becoming visible marks the verification as failed.
    TestApp.idleUntil { dialog.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
    assertEquals(activity.getString(R.string.link_expired), dialog.findViewById<TextView>(R.id.tvContent).text.toString())
    // A failed link stores no login at all.
    assertFalse(prefs.contains("loginType"))
    dialog.findViewById<Button>(R.id.btnContinue).performClick()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun googleSignInLogsInWithTheToken() {
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    activity.findViewById<View>(R.id.btnLoginGoogle).performClick()
    // The start for result can come later, so the test polls with peek, which keeps it, before
    // taking it on the next line.
    TestApp.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val signIn = shadowOf(activity).nextStartedActivityForResult.intent

    // What Play services hands back: the signed-in account under the extra that GoogleSignIn reads.
    val account = GoogleSignInAccount.zaa("""{"id":"1","tokenId":"google-id-token","email":"ann.j11@example.com",
        "expirationTime":"4102444800","obfuscatedIdentifier":"1","grantedScopes":["email"]}""")
    // Delivers the account to the activity's result handling, as if the sign-in screen returned
    // OK.
    shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    TestApp.idleUntil { activity.isFinishing }

    assertEquals("GOOGLE", prefs.getString("loginType", null))
    // A Google login stores the account's ID token and its e-mail, not a token from the app's own
    // server.
    assertEquals("google-id-token", prefs.getString("loginToken", null))
    assertEquals("ann.j11@example.com", prefs.getString("loginEmail", null))
    assertOpensTheProfileEditor(activity)
  }
}
