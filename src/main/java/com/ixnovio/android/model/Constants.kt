/*
 * Holds app-wide constants. The "en" fallback language is the one the text selection helpers and
 * the watch asset manager fall back to.
 */
package com.ixnovio.android.model

import org.threeten.bp.Period

object Constants {
    val FALLBACK_ASSET_LANGUAGE = "en"
    private val SUPPORTED_LANGUAGES = listOf("en", "fr", "es")
    val USA_COUNTRY = "USA"

    private val WARRANTY_5YEARS: Period = Period.ofYears(5)
    val WARRANTY_6YEARS  = Period.ofYears(6)
}
