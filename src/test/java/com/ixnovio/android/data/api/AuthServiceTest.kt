/*
 * Checks that AuthService.extractVerificationCode takes the code from a login link inside text,
 * and returns null for other paths.
 */
package com.ixnovio.android.data.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AuthServiceTest {
  @Test
  fun extractsTheCodeFromTheMagicLink() {
    assertEquals("abc123", AuthService.extractVerificationCode("Sign in: http://watchapp.example/app/login/abc123 now"))
    assertNull(AuthService.extractVerificationCode("http://watchapp.example/app/other/abc123"))
  }
}
