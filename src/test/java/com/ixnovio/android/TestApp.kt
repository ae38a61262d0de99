package com.ixnovio.android

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import com.ixnovio.android.data.dto.UserCredentials
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.auth.AuthFragment
import com.ixnovio.android.ui.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the tests share: the app's start as the launcher makes it, the main looper run until work
 * that other threads hand it is done, and the stub server's files.
 */
object TestApp {

  /** The launcher activity that the manifest names, started with [extras] as the launcher would. */
  fun launch(extras: Intent.() -> Unit = {}): AppCompatActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, intent).setup().get() as AppCompatActivity
  }

  /** The phone's network reaches the internet, as the screens check (Robolectric's has no capabilities). */
  fun online() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
  }

  /**
   * The launcher activity of a user past the first run, online, signed in with Google (a new account
   * on the stub server) or, with [guest], signed out; returned once its start login is done.
   */
  fun launchSignedIn(guest: Boolean = false): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    online()
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    prefs.edit().putBoolean("firstRun", false).apply {
      if (!guest) putString("loginType", "GOOGLE").putString("loginToken", UUID.randomUUID().toString())
    }.commit()
    val activity = launch() as MainActivity
    idleUntil { prefs.contains("warrantyText") }
    return activity
  }

  /** Sends [body] to the stub server's [path] with the app's own HTTPS client, in its session. */
  fun send(method: String, path: String, body: RequestBody) {
    val request = Request.Builder().url("https://app.vendor.example:8443$path").method(method, body).build()
    CitizenApplication.INSTANCE.httpsClient.newCall(request).execute().use { check(it.isSuccessful) { it } }
  }

  /** A new JPEG file of [width] x [height] pixels. */
  fun jpeg(width: Int = 40, height: Int = 30): File =
    File.createTempFile("photo", ".jpg").apply {
      deleteOnExit()
      ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", this)
    }

  /** Runs the main looper (delayed tasks too) until [condition] holds, or fails after [seconds]. */
  fun idleUntil(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "condition not met within $seconds s" }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      Thread.sleep(20)
    }
  }

  /** The sign-in screen's fragment, which holds the app's own services from its Dagger graph. */
  fun authFragment(): AuthFragment = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
      .supportFragmentManager.findFragmentByTag("AuthFragment") as AuthFragment

  /** Has the app's AuthService ask the stub server to mail [email] a sign-in link, and returns the link. */
  fun emailLink(email: String, services: AuthFragment = authFragment()): String {
    services.authService.loginEmail(UserCredentials(email, false)).blockingAwait()
    return stubFile("outbox.txt").readLines().last { it.startsWith("$email ") }.substringAfter(' ')
  }

  /** A file of the running stub server (outbox.txt, identify.jsonl, marketing.json, server.log). */
  fun stubFile(name: String) = File(System.getProperty("stub.server.dir"), name)
}
