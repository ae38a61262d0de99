/*
 * Picks a string for a language from a map keyed by language, trying the requested language first,
 * then the "en" fallback, then a default.
 */
package com.ixnovio.android.model

/**
 * Example: mapOf("fr" to "Salut", "en" to "Hi").select("de") gives "Hi". An empty map gives "-",
 * because the default lambda runs only when both lookups miss.
 */
fun Map<String, String>.select(
    language: String,
    defaultValue: () -> String = { "-" }
) = this.get(language) ?: this.get(
    Constants.FALLBACK_ASSET_LANGUAGE
) ?: defaultValue.invoke()

fun selectText(
    text: Map<String, String>,
    fallbackText: Map<String, String>,
    language: String
): String {
    // Unlike select, this reads the fallback from fallbackText rather than text, and the default
    // is fixed at "-".
    return text.get(language) ?: fallbackText.get(Constants.FALLBACK_ASSET_LANGUAGE) ?: "-"
}
