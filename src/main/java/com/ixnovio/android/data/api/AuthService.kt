/*
 * Declares the login calls for guest, email, Google and email verification, each completing
 * without a body. It also offers a helper that pulls a verification code out of text holding a
 * login link.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.GuestCredentials
import com.ixnovio.android.data.dto.UserCredentials
import com.ixnovio.android.data.dto.VerificationInfo

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthService {
    @PUT("citizen/login/guest")
    fun loginGuest(@Body credential: GuestCredentials): Completable

    @PUT("citizen/login/email")
    fun loginEmail(@Body credential: UserCredentials): Completable

    @POST("citizen/login/google")
    fun loginGoogle(@Body credential: VerificationInfo): Completable

    @POST("citizen/login/email/verify")
    fun loginEmailVerify(@Body credential: VerificationInfo): Completable

    companion object {
        private val REGEX_VERIFICATION_LINK = "http://watchapp.example/app/login/([^\\s]+)".toRegex()

        /**
         * find searches anywhere in the text, and group 1 captures the run of non-whitespace after
         * the login path. A link followed by /abc123 and then a space yields abc123. Text without
         * such a link returns null.
         */
        fun extractVerificationCode(verificationLink: String): String? {
            val match: MatchResult? = REGEX_VERIFICATION_LINK.find(verificationLink)

            return when {
                match != null && match.groupValues.size > 1 -> match.groupValues.last()
                else -> null
            }
        }
    }
}
