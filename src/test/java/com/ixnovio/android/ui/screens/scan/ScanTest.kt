/*
 * Runs MainActivity's add-watch flow under Robolectric with native graphics, starting from the
 * first card of home's list. scanOptions() is the shared start: it clears firstRun, grants the
 * camera, calls TestApp.online(), launches, and clicks the card at position 0 to reach
 * ScanOptionsFragment. photo() draws text lines on a white bitmap and saves them as a JPEG. That
 * file's path goes into Fotoapparat.PHOTO_PROPERTY, so the next capture returns it, and the
 * property is cleared after each test. results() waits for ScanResultsFragment and reads the model
 * numbers it lists, and type() gives the debounced form time to take in a field's new text.
 * Watches are inserted and read directly through WatchDaoImpl.
 */
package com.ixnovio.android.ui.screens.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.data.dao.WatchDaoImpl
import com.ixnovio.android.di.modules.SerializationModule
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.home.HomeFragment
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment
import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment
import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment
import com.ixnovio.android.ui.screens.scan.tag.ScanTagFragment
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchFragment
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment
import com.ixnovio.android.ui.skeleton.BaseActivity
import io.fotoapparat.Fotoapparat
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Adding a watch from home's footer card: the scan options, the case-back and tag photos read by the
 * stub server's OCR, the numbers typed by hand, and the results that add the watch.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
  /**
   * A separate DAO over the same app storage, used to seed a watch and to read back the one the
   * flow adds.
   */
  private val dao = WatchDaoImpl(app, SerializationModule().provideMoshi())
  /**
   * Set by scanOptions(), and view() and top() read from it.
   */
  private lateinit var activity: AppCompatActivity

  @After
  fun noPhoto() {
    System.clearProperty(Fotoapparat.PHOTO_PROPERTY)
  }

  /** A guest's home, with the camera allowed; then the footer card's scan option [option]. */
  private fun scanOption(option: Int) {
    scanOptions()
    view<View>(option).performClick()
  }

  /** A guest's home, with the camera allowed; then the footer card's scan options. */
  private fun scanOptions() {
    prefs.edit().putBoolean("firstRun", false).commit()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    TestApp.online()
    activity = TestApp.launch()
    // Safe calls are needed because the list is absent until home is shown, and the card at
    // position 0 is the one that opens the scan options.
    TestApp.idleUntil { view<RecyclerView>(R.id.watchList)?.findViewHolderForAdapterPosition(0) != null }
    view<RecyclerView>(R.id.watchList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    TestApp.idleUntil { top() is ScanOptionsFragment }
  }

  private fun <T : View> view(id: Int): T = activity.findViewById(id)
  /**
   * The fragment in the main container, or null.
   */
  private fun top() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
  /**
   * Advances the main looper's clock by millis without any real waiting.
   */
  private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  /** The camera's next picture: dark lines of text on white, as on a case back or a tag. */
  private fun photo(vararg lines: String) {
    // An 800x600 white canvas; lines start at y=120 and step by 80, so the fourth line sits at
    // 120+3*80=360.
    val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
    val paint = Paint().apply { textSize = 40f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }
    lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 120f + 80f * i, paint) }
    // The temporary file lasts for the test and is removed when the JVM exits.
    val file = File.createTempFile("photo", ".jpg").apply { deleteOnExit() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    System.setProperty(Fotoapparat.PHOTO_PROPERTY, file.path)
  }

  private fun results(): List<String> {
    // Waits, with 30 as idleUntil's limit, until the results screen has at least one row.
    TestApp.idleUntil(30) { top() is ScanResultsFragment && view<RecyclerView>(R.id.recyclerView).childCount > 0 }
    val list = view<RecyclerView>(R.id.recyclerView)
    // Only laid-out children are read, so a long list yields just its visible rows.
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvWatchModelNumber).text.toString() }
  }

  /** Types into a field and lets the form take it in (its changes are debounced). */
  private fun type(id: Int, text: String) {
    view<EditText>(id).setText(text)
    // Both looper time and a real sleep pass, so the debounce fires whichever clock it runs on,
    // and the final idle runs whatever it posts back.
    idle(400)
    Thread.sleep(300)
    idle(100)
  }

  @Test
  fun offlineBackOnTheScanOptionsTheNoConnectionDialogTakesMeHome() {
    scanOptions()
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    // The activity is paused and stopped by hand, the network is cut, and then it is restarted,
    // started and resumed, so the check on coming back finds no connection.
    instrumentation.callActivityOnPause(activity)
    instrumentation.callActivityOnStop(activity)
    val manager = app.getSystemService(ConnectivityManager::class.java)
    // Capabilities with nothing set make the active network count as offline.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
    instrumentation.callActivityOnRestart(activity)
    instrumentation.callActivityOnStart(activity)
    instrumentation.callActivityOnResume(activity)

    // The back dialog's tag is the text form of TAG_DLG_BACK.
    val tag = BaseActivity.TAG_DLG_BACK.toString()
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
    val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    // The dialog's button2 must read "take me home" and is then pressed.
    dialog.requireDialog().findViewById<TextView>(R.id.button2).apply { assertEquals(app.getString(R.string.btn_take_me_home), text.toString()) }.performClick()
    TestApp.idleUntil { top() is HomeFragment }
  }

  @Test
  fun caseBackPhotoLeadsToTheResultsAndScanAgainReturnsToTheCamera() {
    // With the tutorial turned off, the back scan opens the camera directly.
    prefs.edit().putBoolean("showScanWatchTutorial", false).commit()
    scanOption(R.id.btnBackScan)
    TestApp.idleUntil { top() is ScanWatchFragment && top()!!.isResumed }
    photo("SERIAL 123456789", "MODEL AB1234-56E", "CAL E168", "CASE S123")
    view<View>(R.id.btnCapture).performClick()
    // One result, the model read from the photo.
    assertEquals(listOf("AB1234-56E"), results())
    // A camera scan offers scanning again, while typed numbers do not (see
    // serialAndModelTypedByHandFindTheModel).
    assertEquals(View.VISIBLE, view<View>(R.id.btnScanAgain).visibility)
    view<View>(R.id.btnScanAgain).performClick()
    TestApp.idleUntil { top() is ScanWatchFragment }
  }

  @Test
  fun caseBackScanBranches() {
    prefs.edit().putBoolean("showScanWatchTutorial", false).commit()
    // A watch with serial 555000111 is stored beforehand so that the later photo takes the
    // duplicate branch.
    dao.insertOrThrow(listOf(Watch("555000111", WatchModel("AB1234-56E", "E168", "S123", null, null, emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyList(), emptyList(), emptyList())))).blockingAwait()
    scanOption(R.id.btnBackScan)
    // The wait also needs recognitionTips in preferences, the link that the video button opens.
    TestApp.idleUntil { top() is ScanWatchFragment && top()!!.isResumed && prefs.contains("recognitionTips") }
    // The screen offers the recognition tips video and typing the numbers instead.
    view<View>(R.id.btnVideoGuide).performClick()
    TestApp.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    // The started activity opens exactly the stored tips link.
    assertEquals(prefs.getString("recognitionTips", null), shadowOf(app).nextStartedActivity.dataString)
    view<View>(R.id.btnContinueManually).performClick()
    TestApp.idleUntil { top() is ManualRecognitionFragment }
    // Back from manual entry must return to the resumed camera.
    activity.onBackPressed()
    TestApp.idleUntil { top() is ScanWatchFragment && top()!!.isResumed }

    // Nothing read: the screen says so and stays ready for another photo.
    photo()
    view<View>(R.id.btnCapture).performClick()
    // An empty photo makes the indicator show the back-scan error.
    TestApp.idleUntil(30) { view<TextView>(R.id.tvIndicator).text.toString() == app.getString(R.string.scan_back_error) }
    assertEquals(View.VISIBLE, view<View>(R.id.btnCapture).visibility)

    // A serial that is already on the phone: the dialog's "scan another" leaves the camera ready.
    photo("SERIAL 555000111", "MODEL AB1234-56E")
    Thread.sleep(500) // the capture button takes one click in 500 ms (singleClicks)
    view<View>(R.id.btnCapture).performClick()
    // The duplicate-serial dialog is tagged "123".
    TestApp.idleUntil(30) { activity.supportFragmentManager.findFragmentByTag("123") != null }
    (activity.supportFragmentManager.findFragmentByTag("123") as DialogFragment).requireDialog()
        .findViewById<View>(R.id.button1).performClick()
    // Waiting for the tag to disappear confirms the dialog closed before the screen is checked.
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("123") == null }
    assertTrue(top() is ScanWatchFragment)
    assertEquals(View.VISIBLE, view<View>(R.id.btnCapture).visibility)
  }

  @Test
  fun tagScanShowsItsTutorialUntilDeclinedThenReadsTheTag() {
    scanOption(R.id.btnTagScan)
    TestApp.idleUntil { top() is ScanTagTutorialFragment }
    // Declining writes showScanTagTutorial as false.
    view<View>(R.id.btnDontShowAgain).performClick()
    TestApp.idleUntil { top() is ScanTagFragment && top()!!.isResumed }
    assertFalse(prefs.getBoolean("showScanTagTutorial", true))
    photo("SERIAL 987654321", "MODEL CD2040-11A")
    view<View>(R.id.btnCapture).performClick()
    assertEquals(listOf("CD2040-11A"), results())

    // Declined once, the tutorial no longer comes before the tag scan.
    (activity as MainActivity).navigator.home()
    // Back home, the list must reload before its card can be clicked again.
    TestApp.idleUntil { top() is HomeFragment && view<RecyclerView>(R.id.watchList)?.findViewHolderForAdapterPosition(0) != null }
    view<RecyclerView>(R.id.watchList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    TestApp.idleUntil { top() is ScanOptionsFragment }
    view<View>(R.id.btnTagScan).performClick()
    TestApp.idleUntil { top() is ScanTagFragment }
    idle(500)
    // After half a second of looper time the tag screen is still on top, so no tutorial was pushed
    // over it.
    assertTrue(top() is ScanTagFragment)
  }

  @Test
  fun serialAndModelTypedByHandFindTheModel() {
    scanOption(R.id.btnContinueManually)
    TestApp.idleUntil { top() is ManualRecognitionFragment && top()!!.isResumed }
    // Submit starts disabled while both fields are empty.
    assertFalse(view<View>(R.id.btnSubmit).isEnabled)
    type(R.id.editSerial, "246813579")
    type(R.id.editModel, "AB1234-56E")
    TestApp.idleUntil { view<View>(R.id.btnSubmit).isEnabled }
    view<View>(R.id.btnSubmit).performClick()
    assertEquals(listOf("AB1234-56E"), results())
    // Results from typed numbers offer no scan again, unlike a camera scan.
    assertEquals(View.GONE, view<View>(R.id.btnScanAgain).visibility)
  }

  @Test
  fun manualEntryRules() {
    scanOption(R.id.btnContinueManually)
    TestApp.idleUntil { top() is ManualRecognitionFragment && top()!!.isResumed }
    // The diagrams of where the numbers are take the form's place.
    view<View>(R.id.btnInstructions).performClick()
    // The pager holds two diagrams.
    assertEquals(2, view<ViewPager>(R.id.diagramsPager).adapter!!.count)
    assertEquals(View.VISIBLE, view<View>(R.id.diagramsPager).visibility)
    assertEquals(View.GONE, view<View>(R.id.llFields).visibility)
    (activity as MainActivity).dismissFragment(view(R.id.diagramsPager))
    // Dismissing the pager brings the fields back.
    assertEquals(View.VISIBLE, view<View>(R.id.llFields).visibility)

    // A model number that no watch has: the not-recognised dialog.
    type(R.id.editSerial, "13579")
    type(R.id.editModel, "ZZ0000-00Z")
    TestApp.idleUntil { view<View>(R.id.btnSubmit).isEnabled }
    view<View>(R.id.btnSubmit).performClick()
    // A model number that matches no watch brings up the dialog tagged "notRecognized".
    TestApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("notRecognized") != null }
    (activity.supportFragmentManager.findFragmentByTag("notRecognized") as DialogFragment).dismiss()

    // A caliber without its case number is not enough; with it, the models are found.
    type(R.id.editModel, "")
    type(R.id.editCaliber, "J810")
    // With the model cleared, a caliber alone keeps submit disabled and shows the case error.
    assertFalse(view<View>(R.id.btnSubmit).isEnabled)
    assertEquals(View.VISIBLE, view<View>(R.id.tvCaseError).visibility)
    // Caliber J810 together with case H500 finds model CD2040-11A.
    type(R.id.editCase, "H500")
    TestApp.idleUntil { view<View>(R.id.btnSubmit).isEnabled }
    view<View>(R.id.btnSubmit).performClick()
    assertEquals(listOf("CD2040-11A"), results())
  }

  @Test
  fun pickedModelIsAddedAndListedAtHome() {
    scanOption(R.id.btnContinueManually)
    TestApp.idleUntil { top() is ManualRecognitionFragment && top()!!.isResumed }
    type(R.id.editSerial, "864213579")
    type(R.id.editModel, "GH5015-08X")
    TestApp.idleUntil { view<View>(R.id.btnSubmit).isEnabled }
    view<View>(R.id.btnSubmit).performClick()
    results()
    // Add stays disabled until a result row is picked.
    assertFalse(view<View>(R.id.btnAddWatch).isEnabled)
    view<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
    assertTrue(view<View>(R.id.btnAddWatch).isEnabled)
    view<View>(R.id.btnAddWatch).performClick()

    // The added watch shows at position 1 of the home list, behind the card at position 0.
    TestApp.idleUntil { top() is HomeFragment && view<RecyclerView>(R.id.watchList)?.findViewHolderForAdapterPosition(1) != null }
    val card = view<RecyclerView>(R.id.watchList).findViewHolderForAdapterPosition(1)!!.itemView
    assertEquals("GH5015-08X", card.findViewById<TextView>(R.id.tvWatchModelNumber).text.toString())
    // single() requires exactly one stored watch, the one just added.
    val stored = dao.allWatches().blockingFirst().single()
    assertEquals("864213579", stored.serialNumber)
    assertEquals("GH5015-08X", stored.watchModel.modelNumber)
  }
}
