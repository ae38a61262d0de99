/*
 * Robolectric tests of the home screen's tabs, the watch cards, model PDF downloads, sync with the
 * server and the watch details screen. Each test starts from app launch against the stub server.
 * home() writes preferences that skip the first run and optionally sign in, stores watches
 * directly through WatchDaoImpl, and launches the app. It then waits for the holder of the last
 * list item. The list holds one item more than the stored watches, with the first watch's card at
 * position 1. Tests then check the card's UI, the files under the model's asset folder, the dao's
 * contents and the stub server's log.
 */
package com.ixnovio.android.ui.screens.watches

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.CitizenApplication
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.data.assets.DownloadRequest
import com.ixnovio.android.data.assets.Downloader
import com.ixnovio.android.data.dao.WatchDaoImpl
import com.ixnovio.android.di.modules.SerializationModule
import com.ixnovio.android.model.LocalizedAsset
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment
import java.io.File
import java.time.Duration
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's tabs and the "my watches" cards, from the app's start against the stub server. */
@RunWith(AppTestRunner::class)
class WatchesTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Random for each test instance, so tests never share a login token.
   */
  private val token = "watches-" + UUID.randomUUID()
  private val server = "https://app.vendor.example:8443"
  /**
   * Positional constructor arguments. The English name, collection and water resistance are what
   * the card and details screen show, and the asset lists point at the stub server's settings PDF,
   * tips page and recharge PDF.
   */
  private val model = WatchModel("AB1234-56E", "E168", "S123", "Solar Diver", "$server/img/AB1234-56E", mapOf("en" to "Mariner"),
      mapOf("en" to "Sapphire"), emptyMap(), mapOf("en" to "Stainless steel"), mapOf("en" to "20 bar/200 m"), mapOf("en" to "Sea"),
      listOf(LocalizedAsset("en", "$server/pdf/AB1234-56E/settings.pdf")), listOf(LocalizedAsset("en", "$server/pages/tips.html")),
      listOf(LocalizedAsset("en", "$server/pdf/AB1234-56E/recharge.pdf")))
  /**
   * A serial of W plus the first eight characters of a random UUID, distinct in every test.
   */
  private val watch = Watch("W" + UUID.randomUUID().toString().take(8), model)
  /**
   * The folder where the app keeps this model's PDFs; tests write into it and check it.
   */
  private val pdfs = File(app.filesDir, "assets/watchModels/AB1234-56E")
  /**
   * The same DAO class the app uses, over the app's storage, so the test reads and writes the
   * phone's store directly.
   */
  private val dao = WatchDaoImpl(app, SerializationModule().provideMoshi())

  /** The app started on home by a guest, or by a user signed in with Google, with [watches] stored on the phone. */
  private fun home(signedIn: Boolean, vararg watches: Watch): AppCompatActivity {
    // firstRun false skips the welcome screen. commit() is synchronous, so the login settings are
    // written before the app starts and reads them.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false)
        .apply { if (signedIn) putString("loginType", "GOOGLE").putString("loginToken", token) }.commit()
    // blockingAwait ensures the watches are stored before launch, so the first list already shows
    // them.
    dao.insertOrThrow(watches.toList()).blockingAwait()
    TestApp.online()
    val activity = TestApp.launch()
    // With n watches the last item is at position n: the extra item plus the n cards.
    TestApp.idleUntil { list(activity)?.findViewHolderForAdapterPosition(watches.size) != null }
    return activity
  }

  private fun list(activity: AppCompatActivity) = activity.findViewById<RecyclerView>(R.id.watchList)
  private fun card(activity: AppCompatActivity) = list(activity).findViewHolderForAdapterPosition(1)!!.itemView
  /**
   * Advances the main looper's clock by [millis] and runs whatever falls due in that time.
   */
  private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  @Test
  fun homeShowsBothTabsAndItsButtonsSwitchThem() {
    val activity = home(false)
    val pager = activity.findViewById<ViewPager>(R.id.pagerHome)
    // Titles are trimmed before comparing, so padding in the titles does not matter.
    assertEquals(listOf("My watches", "My warranties"), (0..1).map { pager.adapter!!.getPageTitle(it).toString().trim() })
    assertEquals(0, pager.currentItem)
    activity.findViewById<View>(R.id.btnMyWarranties).performClick()
    TestApp.idleUntil { pager.currentItem == 1 }
    assertTrue(activity.findViewById<View>(R.id.btnMyWarranties).isSelected)
    activity.findViewById<View>(R.id.btnMyWatches).performClick()
    TestApp.idleUntil { pager.currentItem == 0 }
  }

  @Test
  fun cardShowsItsWatchFlipsAndRemovesIt() {
    // Synced, so the start-up sync does not upload the watch while the test removes it.
    val activity = home(false, watch.copy(synced = true))
    val card = card(activity)
    assertEquals("Mariner", card.findViewById<TextView>(R.id.tvWatchModelName).text.toString())
    assertEquals("AB1234-56E", card.findViewById<TextView>(R.id.tvWatchModelNumber).text.toString())
    assertEquals(watch.serialNumber, card.findViewById<TextView>(R.id.tvSerialNumberBack).text.toString())
    val flipper = card.findViewById<ViewFlipper>(R.id.watchFlipper)
    card.findViewById<View>(R.id.llWatchDetails).performClick()
    // Tapping the details area shows the back of the card (child 1); btnFlip returns to the front.
    assertEquals(1, flipper.displayedChild)
    card.findViewById<View>(R.id.btnFlip).performClick()
    assertEquals(0, flipper.displayedChild)
    // A guest who would activate the warranty is asked to sign in first.
    card.findViewById<View>(R.id.btnActivateWarranty).performClick()
    // A guest is sent to AuthActivity with a plain start, not for a result.
    assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

    card.findViewById<View>(R.id.btnRemove).performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
    // After removal only the extra item remains, the empty message shows, and the store holds no
    // watches.
    TestApp.idleUntil { activity.findViewById<View>(R.id.tvWatchesEmpty).visibility == View.VISIBLE }
    assertEquals(1, list(activity).adapter!!.itemCount)
    assertEquals(emptyList<Watch>(), dao.allWatches().blockingFirst())
  }

  @Test
  fun downloadStoresTheModelsPdfsWhereTheCardFindsThem() {
    val activity = home(true, watch.copy(synced = true))
    card(activity).findViewById<View>(R.id.llDownloadInstructions).performClick()
    // Waits until the progress dialog reports completion.
    TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvFilename)?.text?.toString() == "Download complete." }
    val dialog = ShadowDialog.getLatestDialog()
    assertEquals("100 %", dialog.findViewById<TextView>(R.id.tvPercentage).text.toString())
    // Two files for the model's two PDF lists: settings and recharge. Each is saved under a fixed
    // prefix plus the model number.
    assertEquals("2 / 2", dialog.findViewById<TextView>(R.id.tvTotal).text.toString())
    assertTrue(File(pdfs, "SettingsInstructions-AB1234-56E.pdf").readText().startsWith("%PDF"))
    assertTrue(File(pdfs, "RechargingGuide-AB1234-56E.pdf").readText().startsWith("%PDF"))

    dialog.findViewById<View>(R.id.btnOk).performClick()
    // With the PDFs present, the card shows its button row and hides the download link.
    TestApp.idleUntil { card(activity).findViewById<View>(R.id.rowButtons).visibility == View.VISIBLE }
    assertEquals(View.GONE, card(activity).findViewById<View>(R.id.llDownloadInstructions).visibility)
  }

  @Test
  fun aFailedDownloadEndsOnTheFailure() {
    // A host under the reserved .invalid domain cannot resolve, so the settings download fails.
    val broken = model.copy(settingsInstructions = listOf(LocalizedAsset("en", "https://cdn.invalid/settings.pdf")))
    val activity = home(true, watch.copy(watchModel = broken, synced = true))
    card(activity).findViewById<View>(R.id.llDownloadInstructions).performClick()
    val retry = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnRetry)?.visibility == View.VISIBLE }
    TestApp.idleUntil(condition = retry)
    // Idling another second and checking again shows the dialog stays on the failure instead of
    // moving on.
    idle(1000)
    assertTrue(retry())
    assertEquals("The download failed.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFilename).text.toString())
    // No partial file is left for the failed download.
    assertFalse(File(pdfs, "SettingsInstructions-AB1234-56E.pdf").exists())
  }

  @Test
  fun theDownloaderNamesTheSavedFileAndFailsOnAnErrorStatus() {
    // Built on the app's own HTTPS client, so it reaches the stub server as the app does.
    val downloader = Downloader((app as CitizenApplication).httpsClient)
    fun download(url: String, file: File) = downloader.download(listOf(DownloadRequest(url, file, "en", 0, 1)), false)
    val saved = File(app.filesDir, "settings.pdf")
    // The last emission carries the file the download saved to.
    assertEquals(saved, download("$server/pdf/AB1234-56E/settings.pdf", saved).blockingLast().file)
    assertTrue(saved.readText().startsWith("%PDF"))

    val missing = File(app.filesDir, "manual.pdf")
    // materialize turns the error into a notification, so blockingLast returns it instead of
    // throwing.
    assertTrue(download("$server/pdf/AB1234-56E/manual.pdf", missing).materialize().blockingLast().isOnError)
    // Nothing is written when the server answers with an error.
    assertFalse(missing.exists())
  }

  @Test
  fun cardOpensItsPdfsInAViewerAndItsVideoInACustomTab() {
    // Stored PDFs let the card open them at once, without a download.
    pdfs.mkdirs()
    File(pdfs, "SettingsInstructions-AB1234-56E.pdf").writeText("%PDF-1.4")
    File(pdfs, "RechargingGuide-AB1234-56E.pdf").writeText("%PDF-1.4")
    // Registers a viewer for content VIEW intents, so the card's intent has an activity to resolve
    // to.
    val viewer = ComponentName("org.example.pdf", "org.example.pdf.ViewerActivity")
    shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
    shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW)
        .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
    // A guest with an unsynced watch; no server calls are needed for viewing.
    val activity = home(false, watch)
    val card = card(activity)
    // FileProvider keeps the folders of the first test's app in a static cache; this test's app has its own.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    card.findViewById<View>(R.id.btnSettingInstructions).performClick()
    val settings = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, settings.action)
    // The content URI maps the file's path under filesDir through the app's FileProvider
    // authority.
    assertEquals("content://com.ixnovio.android.files/assets/watchModels/AB1234-56E/SettingsInstructions-AB1234-56E.pdf", settings.dataString)
    // The viewer needs the read grant to open a file from another app's provider.
    assertTrue(settings.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    card.findViewById<View>(R.id.btnRechargingGuide).performClick()
    assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/RechargingGuide-AB1234-56E.pdf"))
    card.findViewById<View>(R.id.btnVideoTutorials).performClick()
    val video = shadowOf(activity).nextStartedActivity
    assertEquals("$server/pages/tips.html", video.dataString)
    // EXTRA_SESSION is present on intents built by CustomTabsIntent, which shows the video page
    // opens in a custom tab.
    assertTrue(video.hasExtra(CustomTabsIntent.EXTRA_SESSION))
  }

  @Test
  fun syncUploadsUnsyncedWatchesAndPullsTheAccountsWatchesWithTheirWarranties() {
    // Another phone of the account has registered a second watch with its warranty.
    val client = (app as CitizenApplication).httpsClient
    // Each setup call must succeed, or the sync checks below would mean nothing.
    fun call(request: Request.Builder) = client.newCall(request.build()).execute().use { assertTrue(it.isSuccessful) }
    // Logs in with the same token that home() stores, so the app later syncs this account.
    call(Request.Builder().url("$server/citizen/login/google")
        .post(RequestBody.create(MediaType.get("application/json"), """{"uuid": "$token", "newsletter": false}""")))
    call(Request.Builder().url("$server/citizen/warranty").post(MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("serial", "B-1").addFormDataPart("model", "CD2040-11A").addFormDataPart("retailer", "Shop")
        .addFormDataPart("purchaseDate", "06/15/2023").build()))

    // The local watch is unsynced, so the start-up sync must upload it.
    val activity = home(true, watch)
    // Waits until both the uploaded watch and the pulled B-1 are stored and marked synced.
    TestApp.idleUntil { dao.allWatches().blockingFirst().let { it.size == 2 && it.all(Watch::synced) } }
    val watches = dao.allWatches().blockingFirst().associateBy { it.serialNumber }
    assertEquals("AB1234-56E", watches.getValue(watch.serialNumber).watchModel.modelNumber)
    val registered = watches.getValue("B-1")
    // The model name comes from the server's catalogue entry for CD2040-11A.
    assertEquals("Pilot", registered.watchModel.displayName("en"))
    // The posted date 06/15/2023 is MM/dd/yyyy, so its year is 2023.
    assertEquals(2023, registered.purchaseDate!!.year)
    assertNotNull(registered.registrationDate)
    // Two watches plus the extra item.
    TestApp.idleUntil { list(activity).adapter!!.itemCount == 3 }
  }

  @Test
  fun detailsShowTheModelAndDeleteRemovesTheWatchOnTheServerAndThePhone() {
    pdfs.mkdirs()
    File(pdfs, "SettingsInstructions-AB1234-56E.pdf").writeText("%PDF-1.4")
    val activity = home(true, watch)
    // A pull replaces the stored list (clears, then writes), so the list can be read empty in between.
    TestApp.idleUntil { dao.allWatches().blockingFirst().singleOrNull()?.synced == true }
    // Flips the card, then taps its back to open the details screen.
    card(activity).findViewById<View>(R.id.llWatchDetails).performClick()
    card(activity).findViewById<View>(R.id.cardBack).performClick()
    // Null once the container holds another fragment, so it also detects the screen closing.
    val details = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? WatchDetailsFragment }
    TestApp.idleUntil { details()?.view?.findViewById<TextView>(R.id.tvModelNumber)?.text?.toString() == "AB1234-56E" }
    val view = details()!!.requireView()
    assertEquals("Mariner", view.findViewById<TextView>(R.id.tvWatchModelName).text.toString())
    assertEquals(watch.serialNumber, view.findViewById<TextView>(R.id.tvSerialNumber).text.toString())
    assertEquals("Sea", view.findViewById<TextView>(R.id.tvCollection).text.toString())
    assertEquals("20 bar/200 m", view.findViewById<TextView>(R.id.tvWaterResistance).text.toString())

    view.findViewById<View>(R.id.btnDeleteWatch).performClick()
    // The confirmation is a dialog fragment found by its tag; button2 confirms the delete.
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("123") != null }
    (activity.supportFragmentManager.findFragmentByTag("123") as DialogFragment).requireDialog()
        .findViewById<View>(R.id.button2).performClick()
    TestApp.idleUntil { details() == null }
    assertEquals(emptyList<Watch>(), dao.allWatches().blockingFirst())
    // The model's PDF folder goes along with the watch.
    assertFalse(pdfs.exists())
    // The stub server's log shows the DELETE for this serial answered with 204.
    assertTrue(TestApp.stubFile("server.log").readText().contains("\"DELETE /citizen/userwatch/${watch.serialNumber} HTTP/1.1\" 204"))
  }
}
