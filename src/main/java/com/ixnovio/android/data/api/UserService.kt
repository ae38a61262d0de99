/*
 * Reads and writes the user profile keyed by the FCM token, and fetches user data without any key.
 */
package com.ixnovio.android.data.api

import com.ixnovio.android.data.dto.UserDataDto
import com.ixnovio.android.model.User

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

// interface for invoking /user endpoints
// depends on Retrofit
interface UserService {

    @GET("/citizen/user/profile/{fcmToken}")
    fun getUser(@Path("fcmToken") token: String): Single<User>

    @GET("/citizen/user/data")
    fun getUserData(): Single<UserDataDto>

    /**
     * The token fills the same path slot as getUser, and the User object is sent as the request
     * body.
     */
    @PUT("/citizen/user/profile/{fcmToken}")
    fun setUser(@Body user: User, @Path("fcmToken") token: String): Completable
}
