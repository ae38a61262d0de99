package com.ixnovio.android.model

/**
 * Only the fields of user are copied. The receiver's values are never read.
 */
fun User.update(user: User): User {
   return User(
         email = user.email,
         firstName = user.firstName,
         lastName = user.lastName,
         gender = user.gender,
         age = user.age,
         ethnicity = user.ethnicity,
         country = user.country,
         state = user.state,
         city = user.city,
         street = user.street,
         zipCode = user.zipCode,
         notification = user.notification,
         usaState = user.usaState
   )
}

/**
 * The argument is returned as is. The receiver is not used, and nothing is thrown.
 */
fun User.addUniqueOrThrow(user: User): User {
   return user
}
