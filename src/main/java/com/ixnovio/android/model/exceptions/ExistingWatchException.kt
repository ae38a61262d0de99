package com.ixnovio.android.model.exceptions

/**
 * Signals that the watch already exists.
 */
object ExistingWatchException : RuntimeException()
