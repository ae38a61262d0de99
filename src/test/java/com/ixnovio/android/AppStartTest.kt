package com.ixnovio.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the phone's launcher would: the Application from the manifest, then the
 * launcher activity that the manifest names. Also the README's start command, which saves what the
 * screen shows to target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

  @Test
  fun launcherStartsOnTheWelcomeScreen() {
    val app = RuntimeEnvironment.getApplication()
    assertTrue(app is CitizenApplication)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(activityClass, launch).setup().get() as AppCompatActivity
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))

    val welcome = activity.supportFragmentManager.findFragmentByTag(WelcomeFragment::class.java.simpleName)
    assertTrue(welcome?.isVisible == true)

    val screen = activity.window.decorView
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
