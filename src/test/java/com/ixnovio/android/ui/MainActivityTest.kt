package com.ixnovio.android.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.home.HomeFragment
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.support.guide.HelpCenterActivity

/** The start's silent re-login and what the main screen offers around every screen: drawer, no-connection dialog. */
@RunWith(AppTestRunner::class)
class MainActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
  private val storedUser get() = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("myUser", null)

  private fun dialog(activity: MainActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

  @Test
  fun startLogsInAgainWithTheStoredGoogleLoginAndKeepsConfigsAndProfile() {
    val claims = Base64.getUrlEncoder().encodeToString("""{"sub":"j13","email":"ann.j13@example.com"}""".toByteArray())
    prefs.edit().putString("loginType", "GOOGLE").putString("loginToken", "h.$claims.s").commit()

    TestApp.launch()
    TestApp.idleUntil { storedUser != null && prefs.contains("warrantyText") }
    assertEquals("ann.j13@example.com", storedUser!!.let { Regex("\"email\":\"([^\"]*)\"").find(it)!!.groupValues[1] })
    assertEquals("https://app.vendor.example:8443/pages/privacy.html", prefs.getString("privacyPolicy", null))
  }

  @Test
  fun expiredStoredLoginLogsOutWithADialog() {
    prefs.edit().putString("loginType", "EMAIL").putString("loginToken", "expired").putBoolean("firstRun", false).commit()
    val instanceId = prefs.getString("instanceId", null)

    val activity = TestApp.launch() as MainActivity
    TestApp.idleUntil { dialog(activity, "logout") != null }
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WelcomeFragment }
    assertEquals("GUEST", prefs.getString("loginType", null))
    assertEquals("", prefs.getString("loginToken", null))
    assertNotEquals(instanceId, prefs.getString("instanceId", null))
  }

  @Test
  fun drawerOpensShopProfileHelpAndContact() {
    val activity = TestApp.launch()
    val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
    fun select(item: Int): Intent = menu.performIdentifierAction(item, 0).let { shadowOf(activity).nextStartedActivity }

    assertEquals("https://www.watchmaker.example/", select(R.id.nav_watches).dataString)
    assertEquals(AuthActivity::class.java.name, select(R.id.nav_profile).component?.className)
    assertEquals(HelpCenterActivity::class.java.name, select(R.id.nav_help).component?.className)
    assertEquals("mailto:support@watchmaker.example?subject=Watch App Support", select(R.id.nav_contact).dataString)
  }

  @Test
  fun withNoConnectionTheScreenOffersRetryAndHome() {
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
    val activity = TestApp.launch() as MainActivity
    val tag = "9431"

    fun click(button: Int): DialogFragment {
      TestApp.idleUntil { dialog(activity, tag)?.dialog?.isShowing == true }
      return dialog(activity, tag)!!.also { it.requireDialog().findViewById<Button>(button).performClick() }
    }

    val retried = click(R.id.button1)
    TestApp.idleUntil { !retried.isAdded }
    assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WelcomeFragment)

    activity.findViewById<Button>(R.id.btnTerms).performClick()
    click(R.id.button2)
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment }
    assertNull("no website", shadowOf(activity).nextStartedActivity)
  }
}
