/*
 * Robolectric tests of the home screen's warranties tab, run against the stub server that TestApp
 * talks to. Each test signs in or starts as a guest, then puts watches on the account with
 * TestApp.send. It then calls warrantyRows, which syncs the local store, switches tabs and waits
 * for the list to hold the expected number of rows. The tests check each row's fields, and
 * formShown confirms that Register led to the warranty form for the right serial. Signed in, the
 * list holds one row more than the watches; as a guest, the notice sits outside the list.
 */
package com.ixnovio.android.ui.screens.warranties

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** J31: the My Warranties tab of the home screen, with the account's watches from the stub server. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp")
class WarrantiesFragmentTest {

  /**
   * Puts a watch on the signed-in account through the stub server. The default model is one the
   * catalogue knows, so its row gets a model name and a picture.
   */
  private fun addWatch(serial: String, model: String = "AB1234-56E") = TestApp.send("PUT", "/citizen/userwatch",
      RequestBody.create(MediaType.parse("application/json"), """{"serialNumber": "$serial", "modelNumber": "$model"}"""))

  /** The tab's rows once the app has synced the account's watches and shows [rows] rows. */
  private fun warrantyRows(activity: MainActivity, rows: Int): RecyclerView {
    // blockingFirst waits for the sync's first emission, so the tab reads a store that already
    // holds the account's watches.
    activity.watchRepository.sync().blockingFirst()
    activity.findViewById<View>(R.id.btnMyWarranties).performClick()
    lateinit var list: RecyclerView
    // Polls until HomeFragment's child fragments include the tab and its list has laid out exactly
    // [rows] children. Returning false keeps polling while any step is still missing.
    TestApp.idleUntil {
      val home = activity.supportFragmentManager.findFragmentByTag("HomeFragment")
      val tab = home?.childFragmentManager?.fragments?.filterIsInstance<WarrantiesFragment>()?.firstOrNull()
      // list is lateinit, so the early return keeps it unread until a view has actually been
      // found.
      list = tab?.view?.findViewById(R.id.recyclerView) ?: return@idleUntil false
      list.childCount == rows
    }
    return list
  }

  /**
   * The form is found by WarrantyFormFragment's simple class name as its tag. Matching the serial
   * field proves the form opened for that watch and not another.
   */
  private fun formShown(activity: MainActivity, serial: String) = TestApp.idleUntil {
    val form = activity.supportFragmentManager.findFragmentByTag(WarrantyFormFragment::class.java.simpleName)
    form?.view?.findViewById<TextView>(R.id.tvSerialNumber)?.text?.toString() == serial
  }

  @Test
  fun eachWatchShowsItsWarrantyDatesAndRegisterOpensTheForm() {
    val activity = TestApp.launchSignedIn()
    // Purchase two years back, so the six-year expiry checked below falls four years ahead.
    val bought = LocalDate.now().minusYears(2)
    val format = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    addWatch("111")
    // Registers a warranty for 222 directly on the server. The purchase date uses the same
    // MM/dd/yyyy pattern the rows display.
    TestApp.send("POST", "/citizen/warranty", MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("serial", "222").addFormDataPart("model", "CD2040-11A")
        .addFormDataPart("retailer", "Jeweller").addFormDataPart("purchaseDate", bought.format(format)).build())

    // Newest first: the registered watch, the unregistered one, then the notice.
    val list = warrantyRows(activity, 3)
    val registered = list.getChildAt(0)
    assertEquals("222", registered.findViewById<TextView>(R.id.tvSerialNumber).text)
    assertEquals(bought.format(format), registered.findViewById<TextView>(R.id.tvPurchaseDate).text)
    // The server sets the registration date when the warranty is posted, so it reads as today.
    assertEquals(LocalDate.now().format(format), registered.findViewById<TextView>(R.id.tvRegistrationDate).text)
    assertEquals(bought.plusYears(6).format(format), registered.findViewById<TextView>(R.id.tvExpirationDate).text)
    // A registered watch hides its Register button; an unregistered one hides its dates instead.
    assertFalse(registered.findViewById<View>(R.id.btnRegisterWatch).isShown)
    val unregistered = list.getChildAt(1)
    assertEquals("Mariner", unregistered.findViewById<TextView>(R.id.tvWatchModelName).text)
    assertFalse(unregistered.findViewById<View>(R.id.warrantyDates).isShown)
    // The picture loads asynchronously, so the test polls for it rather than asserting at once.
    TestApp.idleUntil { unregistered.findViewById<ImageView>(R.id.imgWatch).drawable != null }

    unregistered.findViewById<View>(R.id.btnRegisterWatch).performClick()
    formShown(activity, "111")
  }

  @Test
  fun aRowReboundToAWatchWithoutAPictureShowsNone() {
    val activity = TestApp.launchSignedIn()
    addWatch("111")
    addWatch("444", "XX0000-00X")  // not in the catalogue: no picture
    val list = warrantyRows(activity, 3)
    // Both watches are unregistered, and the test does not rely on their order, so the rows are
    // told apart by model name.
    val rows = (0..1).map(list::getChildAt)
    val pictured = rows.single { it.findViewById<TextView>(R.id.tvWatchModelName).text == "Mariner" }
    val bare = rows.single { it != pictured }
    // Waits for the picture so the rebind below starts from a row that really shows one.
    TestApp.idleUntil { pictured.findViewById<ImageView>(R.id.imgWatch).drawable != null }
    // Binds the pictured row's holder to the bare watch's position, as recycling would. The image
    // must then be cleared rather than keep the old drawable.
    list.adapter!!.bindViewHolder(list.getChildViewHolder(pictured), list.getChildAdapterPosition(bare))
    assertNull(pictured.findViewById<ImageView>(R.id.imgWatch).drawable)
  }

  @Test
  fun signedOutTheNoticeShowsTheWarrantyTextAndRegisterSignsInFirst() {
    val activity = TestApp.launchSignedIn(guest = true)
    addWatch("333")

    // As a guest, one watch gives one list row; the notice is read from the activity instead.
    val row = warrantyRows(activity, 1).getChildAt(0)
    val notice = activity.findViewById<TextView>(R.id.txtWarrantyNotice)
    assertTrue(notice.isShown)
    assertTrue(notice.text.startsWith("Your watch is covered for six years"))

    row.findViewById<View>(R.id.btnRegisterWatch).performClick()
    // A guest's Register starts AuthActivity for a result instead of opening the form.
    val signIn = shadowOf(activity).nextStartedActivityForResult
    assertEquals(AuthActivity::class.java.name, signIn.intent.component!!.className)
    // Feeding RESULT_OK back as the sign-in's answer makes the app go on to the form for 333.
    shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
    formShown(activity, "333")
  }
}
