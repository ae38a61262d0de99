/*
 * Drives MainActivity through Robolectric against the running stub server. Each test seeds the
 * default preferences or the server's files, starts the launcher activity through TestApp, and
 * waits with TestApp.idleUntil. The waits cover views, fragments, repositories or server log
 * lines, because the work ends on other threads and on the main looper. withPromo writes
 * marketing.json for the server to offer and deletes it afterwards, so only the promo tests see a
 * promo.
 */
package com.ixnovio.android.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.material.navigation.NavigationView
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.CitizenApplication
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.home.HomeFragment
import com.ixnovio.android.ui.screens.profile.ProfileFragment
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import com.ixnovio.android.ui.skeleton.glide.OkHttpAndHttpsUrlLoader
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.support.guide.HelpCenterActivity

/**
 * The main screen: its start (J2) with the silent re-login (J13), sync and receipt pre-load (J35), the
 * fetched marketing screen (J3), logout on an expired login (J14), the drawer (J15) and the no-connection
 * dialog (J16).
 */
@RunWith(AppTestRunner::class)
class MainActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
  /**
   * Null when no profile has been saved to the "user" preferences file.
   */
  private val storedUser get() = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("myUser", null)

  /**
   * Null when no fragment has the tag; the cast to a nullable type keeps that null instead of
   * failing.
   */
  private fun dialog(activity: MainActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?


  @Test
  fun storedLoginShowsHomeThenTheProfileEditorAndPreloadsTheReceipts() {
    // An account with a warranty and its receipt, made on the server through the app's https client
    val token = "google-" + UUID.randomUUID()
    // This is the same client TestApp.send uses, so these setup calls run in the app's session
    // with the server.
    val client = (app as CitizenApplication).httpsClient
    val base = "https://app.vendor.example:8443/citizen"
    val json = MediaType.get("application/json")
    // The random uuid makes a new Google account on each run; the response is closed without a
    // check.
    client.newCall(Request.Builder().url("$base/login/google")
        .post(RequestBody.create(json, """{"uuid":"$token","newsletter":false}""")).build()).execute().close()
    // A multipart warranty form for serial 123456789 carrying one receipt image part.
    val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("serial", "123456789")
        .addFormDataPart("model", "AB1234-56E").addFormDataPart("retailer", "Shop")
        .addFormDataPart("purchaseDate", "01/02/2024")
        .addFormDataPart("screenshot1", "r1", RequestBody.create(MediaType.get("image/jpeg"), ByteArray(64) { it.toByte() }))
        .build()
    // The 204 confirms that the warranty exists on the server before the app starts.
    assertEquals(204, client.newCall(Request.Builder().url("$base/warranty").post(form).build()).execute().use { it.code() })
    // The same token is stored as a Google login past the first run, so the launch re-logs in
    // silently as this account.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("loginType", "GOOGLE")
        .putString("loginToken", token).putBoolean("firstRun", false).commit()

    // KEY_PROFILE_EDITOR asks the activity to open the profile editor; the waits below expect
    // ProfileFragment visible with HomeFragment also added.
    val activity = TestApp.launch { putExtra(MainActivity.KEY_PROFILE_EDITOR, true) } as MainActivity
    val fragments = activity.supportFragmentManager
    TestApp.idleUntil { fragments.findFragmentByTag(ProfileFragment::class.java.simpleName)?.isVisible == true }
    assertNotNull(fragments.findFragmentByTag(HomeFragment::class.java.simpleName))

    // The repository fills only after the sync completes, so it is polled until it has a watch.
    TestApp.idleUntil { activity.watchRepository.getAll().blockingFirst().isNotEmpty() }
    // Both single() calls also assert exactly one watch and one receipt.
    val receipt = activity.watchRepository.getAll().blockingFirst().single().purchaseReceipts.single().remoteUri!!
    TestApp.idleUntil { "GET ${receipt.removePrefix("https://app.vendor.example:8443")} HTTP/1.1\" 200" in TestApp.stubFile("server.log").readText() }
    // Glide's only loader for that URL is the app's OkHttp loader, so receipt images load through
    // it.
    assertTrue(Glide.get(app).registry.getModelLoaders(GlideUrl(receipt)).single() is OkHttpAndHttpsUrlLoader)

    // The re-login keeps the content configs and the account's profile.
    assertEquals("https://app.vendor.example:8443/pages/privacy.html", prefs.getString("privacyPolicy", null))
    assertNotNull(storedUser)
  }

  /** Runs [start] while the stub server offers the marketing screen [promo]. */
  private fun <T> withPromo(promo: String, start: () -> T): T {
    MainActivity.marketingShown = false
    val config = TestApp.stubFile("marketing.json")
    // writeText replaces any earlier content, and the finally block removes the file even when
    // start throws.
    config.writeText(promo)
    try {
      return start()
    } finally {
      config.delete()
    }
  }

  /**
   * Launches, then returns once the splash view is hidden. The promo tests read the marketing
   * views from that point on.
   */
  private fun launchedPastTheSplash() = TestApp.launch().also { activity ->
    TestApp.idleUntil { activity.findViewById<View>(R.id.imgSplash).visibility == View.GONE }
  }

  @Test
  fun marketingScreenShowsTheFetchedPromoUntilClosed() {
    val activity = withPromo("""{"title": "Spring sale", "text": "New straps", "action_url": "https://www.watchmaker.example/sale",
      "image_url": "https://app.vendor.example:8443/img/promo/500px/dummy.png", "action_text": "Shop now", "text_align": "center"}""",
      ::launchedPastTheSplash)
    assertEquals("Spring sale", activity.findViewById<TextView>(R.id.marketing_title).text.toString())
    assertEquals("New straps", activity.findViewById<TextView>(R.id.marketing_body).text.toString())
    assertNotNull(activity.findViewById<ImageView>(R.id.marketing_image).drawable)
    val action = activity.findViewById<Button>(R.id.action_button)
    assertEquals(View.VISIBLE to "Shop now", action.visibility to action.text.toString())
    // While the promo shows, the fragment container is hidden; closing it, below, hides the
    // marketing container and shows the fragments again.
    assertEquals(View.GONE, activity.findViewById<View>(R.id.fragmentContainer).visibility)

    activity.findViewById<View>(R.id.action_close).performClick()
    assertEquals(View.GONE, activity.findViewById<View>(R.id.container).visibility)
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragmentContainer).visibility)
  }

  @Test
  fun aPromoWithoutAnImageShowsItsText() {
    // With no image or action fields, the title still shows.
    val activity = withPromo("""{"title": "Spring sale", "text": "New straps"}""", ::launchedPastTheSplash)
    assertEquals("Spring sale", activity.findViewById<TextView>(R.id.marketing_title).text.toString())
  }

  @Test
  fun aPromoAnsweredAfterTheScreenIsGoneIsNotShownOnIt() {
    val activity = withPromo("""{"title": "Spring sale", "text": "New straps"}""") {
      // The activity is destroyed right after create, then the looper runs for over two seconds so
      // that a late promo answer can arrive after the destroy.
      Robolectric.buildActivity(MainActivity::class.java).create().destroy().get().also {
        val destroyed = System.currentTimeMillis()
        TestApp.idleUntil { System.currentTimeMillis() - destroyed > 2000 }
      }
    }
    // Nothing may have been added to the container of the destroyed activity.
    assertEquals(0, activity.findViewById<ViewGroup>(R.id.container).childCount)
  }

  @Test
  fun noPromoHidesTheSplash() {
    // No marketing.json exists here, and the splash must still hide.
    val activity = TestApp.launch()
    TestApp.idleUntil { activity.findViewById<View>(R.id.imgSplash).visibility == View.GONE }
  }

  @Test
  fun expiredStoredLoginLogsOutWithADialog() {
    // An email login whose token the server refuses, past the first run.
    prefs.edit().putString("loginType", "EMAIL").putString("loginToken", "expired").putBoolean("firstRun", false).commit()
    // Read before the launch, so the logout can be shown to replace it.
    val instanceId = prefs.getString("instanceId", null)

    val activity = TestApp.launch() as MainActivity
    // The logout dialog comes first; the Welcome screen follows.
    TestApp.idleUntil { dialog(activity, "logout") != null }
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WelcomeFragment }
    // The logout leaves a guest login with an empty token and a new instanceId.
    assertEquals("GUEST", prefs.getString("loginType", null))
    assertEquals("", prefs.getString("loginToken", null))
    assertNotEquals(instanceId, prefs.getString("instanceId", null))
  }

  @Test
  fun drawerOpensShopProfileHelpAndContact() {
    val activity = TestApp.launch()
    val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
    // performIdentifierAction runs the item's handler, and nextStartedActivity pops the next
    // intent started, so each call reads the intent of the item it selects.
    fun select(item: Int): Intent = menu.performIdentifierAction(item, 0).let { shadowOf(activity).nextStartedActivity }

    assertEquals("https://www.watchmaker.example/", select(R.id.nav_watches).dataString)
    assertEquals(AuthActivity::class.java.name, select(R.id.nav_profile).component?.className)
    assertEquals(HelpCenterActivity::class.java.name, select(R.id.nav_help).component?.className)
    // The contact item opens a mailto URI with the subject in its query.
    assertEquals("mailto:support@watchmaker.example?subject=Watch App Support", select(R.id.nav_contact).dataString)
  }

  @Test
  fun withNoConnectionTheScreenOffersRetryAndHome() {
    // An inactive default network makes the app see no connection.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
    val activity = TestApp.launch() as MainActivity
    // The tag under which the no-connection dialog is added.
    val tag = "9431"

    fun click(button: Int): DialogFragment {
      TestApp.idleUntil { dialog(activity, tag)?.dialog?.isShowing == true }
      // Exactly one fragment may carry the tag, so a repeated check must not stack a second
      // dialog.
      assertEquals("one dialog", 1, activity.supportFragmentManager.fragments.count { it.tag == tag })
      return dialog(activity, tag)!!.also { it.requireDialog().findViewById<Button>(button).performClick() }
    }

    // button1 retries: the dialog goes away and the Welcome screen shows.
    val retried = click(R.id.button1)
    TestApp.idleUntil { !retried.isAdded }
    assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WelcomeFragment)

    // Still offline, the terms button brings the dialog back. Its button2 then leads Home, and no
    // website activity is started.
    activity.findViewById<Button>(R.id.btnTerms).performClick()
    click(R.id.button2)
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment }
    assertNull("no website", shadowOf(activity).nextStartedActivity)
  }
}
