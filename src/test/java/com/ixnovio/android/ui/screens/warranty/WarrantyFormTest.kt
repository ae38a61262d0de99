/*
 * Tests the warranty form against the stub server. openForm signs in, adds one watch, opens the
 * form through the navigator with the synced watch, and presses Register Your Watch. pickDate,
 * pickRetailer and addReceipt then fill the inputs. activity and form are lateinit and set only by
 * openForm, so every helper and the submit getter need it to run first. One test follows a
 * successful activation into the local store and the server; the other makes the server fail, then
 * retries and dismisses the closing dialog.
 */
package com.ixnovio.android.ui.screens.warranty

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import com.ixnovio.android.ui.MainActivity
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraActivity
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** J28: activating a warranty with the form, against the stub server. */
@RunWith(AppTestRunner::class)
class WarrantyFormTest {

  private lateinit var activity: MainActivity
  private lateinit var form: View
  /**
   * A getter, so each read looks the button up in the current form view.
   */
  private val submit get() = form.findViewById<View>(R.id.btnSubmit)

  /** Opens the form for the signed-in account's watch [serial], as its Register button does. */
  private fun openForm(serial: String) {
    activity = TestApp.launchSignedIn()
    TestApp.send("PUT", "/citizen/userwatch",
        RequestBody.create(MediaType.parse("application/json"), """{"serialNumber": "$serial", "modelNumber": "AB1234-56E"}"""))
    // single() holds because the fresh sign-in's account has only the watch just added; the form
    // opens with that Watch, as its Register button does.
    activity.navigator.warrantyForm(activity.watchRepository.sync().blockingFirst().single())
    // Polls until the fragment has a view and keeps that view in form.
    TestApp.idleUntil { formFragment()?.view?.also { form = it } != null }
    // The date, retailer and receipt fields used by the helpers are reached only after this button
    // is pressed.
    form.findViewById<View>(R.id.btnRegisterYourWatch).performClick()
  }

  private fun formFragment() = activity.supportFragmentManager.findFragmentByTag(WarrantyFormFragment::class.java.simpleName)

  private fun pickDate(date: LocalDate) {
    form.findViewById<View>(R.id.editPurchaseDate).performClick()
    // The date picker appears asynchronously, so the test waits for it to become the latest
    // dialog.
    TestApp.idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
    with(ShadowDialog.getLatestDialog() as DatePickerDialog) {
      // DatePicker months start at zero and LocalDate's at one, so June (monthValue 6) is passed
      // as 5.
      updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
      getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
    // Waits until the confirmed date has been written into the field.
    TestApp.idleUntil { form.findViewById<TextView>(R.id.editPurchaseDate).text.isNotEmpty() }
  }

  /**
   * A spinner position; the first test shows that position 0 leaves Submit disabled while position
   * 2 enables it.
   */
  private fun pickRetailer(position: Int) = form.findViewById<Spinner>(R.id.spinnerRetailer).setSelection(position)

  /** Receipt 1 from the receipt camera, which answers with its photo's file URI. */
  private fun addReceipt() {
    form.findViewById<View>(R.id.receipt1).performClick()
    // Tapping the receipt slot starts ReceiptCameraActivity for a result.
    val camera = shadowOf(activity).nextStartedActivityForResult
    assertEquals(ReceiptCameraActivity::class.java.name, camera.intent.component!!.className)
    // Answers with a JPEG's file URI in the extra the form reads, so no camera runs.
    shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent()
        .putExtra("com.ixnovio.android.ui.screens.receipt.camera.EXTRA_IMAGE_URI", Uri.fromFile(TestApp.jpeg()).toString()))
    // A drawable in the slot shows the form has loaded the receipt.
    TestApp.idleUntil { form.findViewById<ImageView>(R.id.imgReceipt1).drawable != null }
  }

  @Test
  fun submitActivatesTheWarrantyWithItsReceipt() {
    openForm("444")
    // One year back, well inside the six-year coverage.
    val bought = LocalDate.now().minusYears(1)
    assertFalse(submit.isEnabled)
    pickDate(bought)
    pickRetailer(2)
    TestApp.idleUntil { submit.isEnabled }
    pickRetailer(0)
    TestApp.idleUntil { !submit.isEnabled }
    pickRetailer(2)
    addReceipt()
    TestApp.idleUntil { submit.isEnabled }

    submit.performClick()
    // The form fragment leaves once the activation succeeds.
    TestApp.idleUntil { formFragment() == null }
    // The confirmation's message is the first child of the dialog's content view.
    val shown = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
    assertEquals("Your warranty is activated.", shown.text)
    // Home syncs again on its return, so the local watch may already be the server's copy.
    val local = activity.watchRepository.getWatch("444").blockingGet()
    assertEquals(LocalDate.now(), local.registrationDate)
    assertEquals(bought, local.purchaseDate)
    // The receipt is copied into app storage under the watch's serial.
    assertTrue(File(activity.filesDir, "assets/watches/444/receipt1.jpg").exists())
    // A fresh sync returns the server's copy, whose receipt must carry a remote URI.
    val stored = activity.watchRepository.sync().blockingFirst().single()
    assertEquals(bought, stored.purchaseDate)
    assertTrue(stored.purchaseReceipts.single().remoteUri!!.startsWith("https://app.vendor.example:8443/citizen/receipt/"))
  }

  @Test
  fun aServerErrorOffersRetryAndAnExpiredPurchaseIsNotEligible() {
    openForm("555")
    // Seven years back, past six years of coverage.
    pickDate(LocalDate.now().minusYears(7))
    pickRetailer(1)
    addReceipt()
    TestApp.idleUntil { submit.isEnabled }
    // Replacing the stub's receipts folder with a plain file makes the server fail when it stores
    // the receipt.
    val receiptStore = TestApp.stubFile("receipts")
    receiptStore.deleteRecursively()
    receiptStore.writeText("not a folder: the server cannot store receipts")
    try {
      submit.performClick()
      var error: DialogFragment? = null
      // The error dialog is found by its fragment tag and kept for the retry below.
      TestApp.idleUntil { (activity.supportFragmentManager.findFragmentByTag("8762") as DialogFragment?)?.also { error = it } != null }
      assertEquals(activity.getString(R.string.dlg_title_server_error), error!!.dialog!!.findViewById<TextView>(R.id.title).text)
      // On failure the form stays open, and the watch is left unregistered locally.
      assertTrue(submit.isShown)
      assertNull(activity.watchRepository.getWatch("555").blockingGet().registrationDate)
      // Restores the folder so the retry can get past storing the receipt.
      receiptStore.delete()

      Thread.sleep(500) // Submit takes one click in 500 ms
      // button1 is the error dialog's retry.
      error!!.dialog!!.findViewById<View>(R.id.button1).performClick()
      TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnDismiss) != null }
      ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDismiss).performClick()
      TestApp.idleUntil { formFragment() == null }
    } finally {
      // Deletes the file only if it is still there, so a failed assertion does not leave the stub
      // server unable to store receipts.
      if (receiptStore.isFile) receiptStore.delete()
    }
  }
}
