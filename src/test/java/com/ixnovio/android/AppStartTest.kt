package com.ixnovio.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the phone's launcher would: the Application from the manifest, then the
 * launcher activity that the manifest names. Also the README's start command, which saves what the
 * screen shows, once the splash is hidden, to target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

  @Test
  fun launcherStartsOnTheWelcomeScreen() {
    val activity = TestApp.launch()
    TestApp.idleUntil {
      activity.supportFragmentManager.findFragmentByTag(WelcomeFragment::class.java.simpleName)?.isVisible == true &&
        activity.findViewById<View>(R.id.imgSplash).visibility == View.GONE
    }

    val screen = activity.window.decorView
    screen.jumpDrawablesToCurrentState() // ends the check boxes' animations, which Robolectric does not run
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
