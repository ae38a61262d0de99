// Stand-in for PersistentCookieJar's memory cache (not served here): one cookie per name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun put(cookie: Cookie) {
        cookies[key(cookie)] = cookie
    }

    fun remove(cookie: Cookie) {
        cookies.remove(key(cookie))
    }

    fun cookies(): List<Cookie> = cookies.values.toList()
}

/** A cookie's identity: its domain, path and name; a new cookie with the same key replaces the old. */
internal fun key(cookie: Cookie): String = "${cookie.domain()}|${cookie.path()}|${cookie.name()}"
