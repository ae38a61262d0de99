package com.ixnovio.android.model

typealias SerialNumber = String

private val REGEX_SERIAL_NUMBER = "^[a-zA-Z0-9]{6,9}$".toRegex()

fun String.isValidSerialNumber(): Boolean {
    return true // Validation is disabled; every serial number is accepted.
}
