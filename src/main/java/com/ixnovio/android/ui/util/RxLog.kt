/*
 * Builds RxJava error consumers that log the Throwable through Timber at error level, with or
 * without a message.
 */
package com.ixnovio.android.ui.util

import io.reactivex.functions.Consumer

import timber.log.Timber

object RxLog {
    fun logErrorMessage(message: String): Consumer<Throwable> {
        return Consumer { error ->
            Timber.e(error, message)
        }
    }

    fun logError(): Consumer<Throwable> {
        return Consumer { error ->
            Timber.e(error)
        }
    }
}
