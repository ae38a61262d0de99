package com.ixnovio.android.data.api

import android.os.Looper
import com.ixnovio.android.AppTestRunner
import com.ixnovio.android.data.dto.GuestCredentials
import com.ixnovio.android.model.User
import com.ixnovio.android.ui.screens.auth.AuthActivity
import com.ixnovio.android.ui.screens.auth.AuthFragment
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's Retrofit services, as its Dagger graph hands them to the sign-in screen, against the stub
 * server: a guest logs in, stores a profile and reads it back under the session cookie.
 */
@RunWith(AppTestRunner::class)
class StubServerTest {

  @Test
  fun guestLogsInAndReadsItsProfileBack() {
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val fragment = activity.supportFragmentManager.findFragmentByTag("AuthFragment") as AuthFragment

    fragment.authService.loginGuest(GuestCredentials(UUID.randomUUID().toString())).blockingAwait()
    fragment.userService.setUser(User(firstName = "Ann", zipCode = "90001", usaState = 5), "token").blockingAwait()

    val profile = fragment.userService.getUser("token").blockingGet()
    assertEquals("Ann", profile.firstName)
    assertEquals("90001", profile.zipCode)
    assertEquals(5, profile.usaState)
  }
}
