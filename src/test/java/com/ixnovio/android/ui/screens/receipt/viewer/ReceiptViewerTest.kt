package com.ixnovio.android.ui.screens.receipt.viewer

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.model.Receipt
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Test
import org.junit.runner.RunWith

/** J30: the receipt viewer pages through a watch's receipts. */
@RunWith(AppTestRunner::class)
class ReceiptViewerTest {

  @Test
  fun receiptsShowFromTheLocalFileAndFromTheServersLink() {
    val pulls = { TestApp.stubFile("server.log").readText().split("GET /citizen/user/data").size }
    val before = pulls()
    val activity = TestApp.launchSignedIn()
    // The start's own sync pulls once; let it land first, so it cannot overwrite the watch stored below.
    TestApp.idleUntil { pulls() > before }
    Thread.sleep(500)
    TestApp.send("POST", "/citizen/warranty", MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("serial", "666").addFormDataPart("model", "AB1234-56E")
        .addFormDataPart("retailer", "Jeweller").addFormDataPart("purchaseDate", "03/01/2024")
        .addFormDataPart("screenshot1", "r1", RequestBody.create(MediaType.parse("image/jpeg"), TestApp.jpeg())).build())
    // The server's receipt link, as the app's sync stores it, beside a receipt kept as a local file.
    val synced = activity.watchRepository.sync().blockingFirst().single()
    val watch = synced.copy(serialNumber = "667",
        purchaseReceipts = listOf(Receipt(1, TestApp.jpeg(), null), synced.purchaseReceipts.single().copy(number = 2)))
    activity.watchRepository.insert(listOf(watch)).blockingAwait()

    activity.navigator.receiptsViewer(watch)
    lateinit var pager: ViewPager
    TestApp.idleUntil {
      val viewer = activity.supportFragmentManager.findFragmentByTag(ReceiptViewerFragment::class.java.simpleName)
      pager = viewer?.view?.findViewById(R.id.receiptPager) ?: return@idleUntil false
      pager.childCount == 2
    }
    pager.currentItem = 1
    TestApp.idleUntil { (0..1).all { pager.getChildAt(it).findViewById<ImageView>(R.id.imgReceipt).drawable != null } }
  }
}
