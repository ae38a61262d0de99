package com.ixnovio.android.model.exceptions

/**
 * Signals that a serial number was not recognized.
 */
object SerialNotRecognizedException : RuntimeException()
