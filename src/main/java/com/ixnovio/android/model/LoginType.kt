/*
 * Enumerates three login kinds: guest, Google and email.
 */
package com.ixnovio.android.model

enum class LoginType {
    GUEST,
    GOOGLE,
    EMAIL
}
