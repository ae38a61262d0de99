/*
 * Opens the receipt viewer through the activity's navigator, once for a signed-in account and once
 * for a guest. The first test posts a warranty with one receipt to the server and syncs it. It
 * then stores a copy under another serial with two receipts, a local JPEG and the server's link,
 * and waits until both pages show an image. The second test opens a watch that was never stored
 * and expects a toast and a hidden loader.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** J30: the receipt viewer pages through a watch's receipts. */
@RunWith(AppTestRunner::class)
class ReceiptViewerTest {

  @Test
  fun receiptsShowFromTheLocalFileAndFromTheServersLink() {
    val activity = TestApp.launchSignedIn()
    // Sent as a multipart form, where screenshot1 is the receipt image.
    TestApp.send("POST", "/citizen/warranty", MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("serial", "666").addFormDataPart("model", "AB1234-56E")
        .addFormDataPart("retailer", "Jeweller").addFormDataPart("purchaseDate", "03/01/2024")
        .addFormDataPart("screenshot1", "r1", RequestBody.create(MediaType.parse("image/jpeg"), TestApp.jpeg())).build())
    // The server's receipt link, as the app's sync stores it, beside a receipt kept as a local file.
    val synced = activity.watchRepository.sync().blockingFirst().single()
    // The copy gets serial 667 so it is separate from the synced 666; receipt 1 is built from a
    // local JPEG and receipt 2 is the server's receipt renumbered.
    val watch = synced.copy(serialNumber = "667",
        purchaseReceipts = listOf(Receipt(1, TestApp.jpeg(), null), synced.purchaseReceipts.single().copy(number = 2)))
    // A late pull of the start's own syncs overwrites the store: store the watch until it stays for a second.
    var storedAt = 0L
    TestApp.idleUntil {
      // The watch is re-inserted whenever the pull has removed it, and the clock restarts each
      // time.
      if (activity.watchRepository.getWatch("667").blockingGet() == null) {
        activity.watchRepository.insert(listOf(watch)).blockingAwait()
        storedAt = System.currentTimeMillis()
      }
      // Passes only after 1000 ms in which the watch was not found missing.
      System.currentTimeMillis() - storedAt > 1000
    }

    activity.navigator.receiptsViewer(watch)
    lateinit var pager: ViewPager
    TestApp.idleUntil {
      val viewer = activity.supportFragmentManager.findFragmentByTag(ReceiptViewerFragment::class.java.simpleName)
      // Returns false from the poll until the fragment and its pager exist.
      pager = viewer?.view?.findViewById(R.id.receiptPager) ?: return@idleUntil false
      // Two children means both receipts' pages are laid out.
      pager.childCount == 2
    }
    // After moving to page 1, both pages must hold a loaded image.
    pager.currentItem = 1
    TestApp.idleUntil { (0..1).all { pager.getChildAt(it).findViewById<ImageView>(R.id.imgReceipt).drawable != null } }
  }

  @Test
  fun aWatchThatIsNotStoredShowsThatNoReceiptsLoad() {
    val activity = TestApp.launchSignedIn(guest = true)
    // A watch whose serial the repository has no record of.
    activity.navigator.receiptsViewer(Watch("not-stored", WatchModel("AB1234-56E", "", "", null, null, emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyList(), emptyList(), emptyList())))
    // This toast text is the signal that no receipt could load.
    TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.could_not_load_receipt_images) }
    val viewer = activity.supportFragmentManager.findFragmentByTag(ReceiptViewerFragment::class.java.simpleName)!!
    // After the failure, the loader is hidden rather than left showing.
    assertEquals(View.GONE, viewer.requireView().findViewById<View>(R.id.progressLoader).visibility)
  }
}
