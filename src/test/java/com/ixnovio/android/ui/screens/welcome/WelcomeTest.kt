/*
 * Tests the first-run welcome flow from app launch. launch() waits until WelcomeFragment is
 * resumed and the preferences hold the content configs from the server, so the page URLs are
 * readable. One test ticks both consent boxes and enters sign-in. page() runs the same path for
 * the terms and privacy pages: it opens one, declines to reach the website dialog, closes that
 * dialog, then agrees and returns to welcome.
 */
package com.ixnovio.android.ui.screens.welcome

import android.content.Intent
import android.preference.PreferenceManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.screens.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The first run: consent, the terms and privacy pages, and the way on to sign-in. */
@RunWith(AppTestRunner::class)
class WelcomeTest {
  private lateinit var activity: AppCompatActivity
  /**
   * A getter, because activity is only set by launch().
   */
  private val prefs get() = PreferenceManager.getDefaultSharedPreferences(activity)

  /**
   * Null once another fragment has replaced the welcome screen in the container.
   */
  private fun welcome() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? WelcomeFragment

  /** The welcome screen, once the content configs that the server sent are kept. */
  private fun launch() {
    activity = TestApp.launch()
    // The privacyPolicy key is used as the sign that the configs have been stored.
    TestApp.idleUntil { welcome()?.isResumed == true && prefs.contains("privacyPolicy") }
  }

  @Test
  fun consentIsStoredConfigsAreKeptAndEnterOpensSignIn() {
    launch()
    assertEquals("https://app.vendor.example:8443/pages/terms.html", prefs.getString("termsAndConditions", null))

    // Each checkbox stores its own flag as soon as it is clicked.
    activity.findViewById<Button>(R.id.checkTerms).performClick()
    activity.findViewById<Button>(R.id.checkPrivacy).performClick()
    assertTrue(prefs.getBoolean("termsAgreed", false) && prefs.getBoolean("privacyAgreed", false))

    activity.findViewById<Button>(R.id.btnEnter).performClick()
    assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
  }

  @Test
  fun termsPageAgreesOnceAndOffersTheWebsite() = page(R.id.btnTerms, "termsAndConditions", "termsAgreed", R.id.checkTerms)

  @Test
  fun privacyPageAgreesOnceAndOffersTheWebsite() = page(R.id.btnPrivacy, "privacyPolicy", "privacyAgreed", R.id.checkPrivacy)

  /**
   * Opens the page from the welcome screen: Disagree offers the website; Agree stores [flag] and goes back one
   * screen, where the box [check] shows the agreement.
   */
  private fun page(button: Int, urlKey: String, flag: String, check: Int) {
    launch()
    activity.findViewById<Button>(button).performClick()
    // The page replaces the welcome fragment in the container.
    TestApp.idleUntil { welcome() == null }
    // The WebView loads the URL kept under [urlKey].
    assertEquals(prefs.getString(urlKey, null), shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

    activity.findViewById<Button>(R.id.btnDisagree).performClick()
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("openWebsite") != null }
    val dialog = activity.supportFragmentManager.findFragmentByTag("openWebsite") as DialogFragment
    // button2 of the openWebsite dialog starts the website view.
    dialog.requireDialog().findViewById<Button>(R.id.button2).performClick()
    val website = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, website.action)
    assertEquals("https://www.watchmaker.example/", website.dataString)

    // Waits for the dialog to close before pressing Agree on the page.
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("openWebsite") == null }
    activity.findViewById<Button>(R.id.btnAgree).performClick()
    // Back on a resumed welcome screen, the matching box shows the agreement.
    TestApp.idleUntil { welcome()?.isResumed == true && activity.findViewById<CheckBox>(check).isChecked }
    assertTrue(prefs.getBoolean(flag, false))
    // Agreeing goes back within the same activity rather than finishing it.
    assertFalse(activity.isFinishing)
  }
}
