/*
 * Drives ReceiptCameraActivity from the intent that its own intent() builder makes, and checks the
 * image file it returns. start() grants the camera permission and builds the activity. pick()
 * feeds it a gallery result, and use() presses Use and measures the returned file with ImageIO.
 * The camera's shot is the file named by the fotoapparat.photo system property, which is cleared
 * after each test so a photo does not carry over.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.net.toFile
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.R
import com.ixnovio.android.TestApp
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

/** J29: the receipt camera, started as the warranty form starts it, returns a photo's file. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptCameraTest {

  /**
   * Set by start(), which every test calls first, and activity reads through it so it follows
   * recreate().
   */
  private lateinit var controller: ActivityController<ReceiptCameraActivity>
  private val activity get() = controller.get()

  private fun start() {
    val app = RuntimeEnvironment.getApplication()
    // Granted before the activity is built, so it starts with camera access.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    controller = Robolectric.buildActivity(ReceiptCameraActivity::class.java, ReceiptCameraActivity.intent(app, null)).setup()
  }

  /** The gallery, opened by its button, picks [image]. */
  private fun pick(image: File): Intent {
    activity.findViewById<View>(R.id.btnGallery).performClick()
    val gallery = shadowOf(activity).nextStartedActivityForResult
    // The picked image comes back as a file URI in the result's data.
    shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    return gallery.intent
  }

  /** Use on the photo shown: the size of the image whose file URI the activity returns. */
  private fun use(): Pair<Int, Int> {
    val photo = activity.findViewById<ImageView>(R.id.imgPhoto)
    TestApp.idleUntil { photo.isShown && photo.drawable != null }
    activity.findViewById<View>(R.id.btnUse).performClick()
    TestApp.idleUntil { activity.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    // The result carries the URI as a string extra, and toFile accepts only file: URIs.
    val file = Uri.parse(shadowOf(activity).resultIntent.getStringExtra("com.ixnovio.android.ui.screens.receipt.camera.EXTRA_IMAGE_URI")).toFile()
    val image = ImageIO.read(file)
    return image.width to image.height
  }

  @After
  fun noCameraPhoto() {
    System.clearProperty("fotoapparat.photo")
  }

  @Test
  fun thePhotoTakenIsReturnedTurnedUpright() {
    System.setProperty("fotoapparat.photo", TestApp.jpeg(400, 300).path)
    start()
    activity.findViewById<View>(R.id.btnCapture).performClick()
    // A 400x300 shot comes back 300 wide and 400 tall, turned upright.
    assertEquals(300 to 400, use())
  }

  @Test
  fun anImageFromTheGalleryIsReturned() {
    start()
    assertEquals(Intent.ACTION_GET_CONTENT, pick(TestApp.jpeg(400, 300)).action)
    // A gallery image keeps its 400x300 size.
    assertEquals(400 to 300, use())
  }

  @Test
  fun afterARotationAndAnUnreadableImageTheNextImageIsReturned() {
    start()
    // recreate() destroys and rebuilds the activity as a rotation does, and the splash must not
    // show again.
    controller.recreate()
    assertEquals(View.GONE, activity.findViewById<View>(R.id.imgSplash).visibility)
    // A file that cannot be read must not block the next pick.
    pick(File("/nonexistent/receipt.jpg"))
    val picked = System.currentTimeMillis()
    // Half a second of wall-clock time lets the failed load finish before the next pick.
    TestApp.idleUntil { System.currentTimeMillis() - picked > 500 }
    pick(TestApp.jpeg(400, 300))
    assertEquals(400 to 300, use())
  }
}
