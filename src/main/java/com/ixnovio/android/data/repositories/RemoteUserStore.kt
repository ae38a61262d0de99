/*
 * Holds the UserService that ApiModule creates from Retrofit.
 */
package com.ixnovio.android.data.repositories

import com.ixnovio.android.data.api.UserService

class RemoteUserStore(private val userService: UserService) {

}
