// Stand-in for PersistentCookieJar (not served here): an OkHttp cookie jar kept in memory and, for persistent cookies, in SharedPreferences.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor
) : CookieJar {

    init {
        persistor.loadAll().forEach(cache::put)
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            cache.put(cookie)
            // A session cookie lives only as long as the process.
            if (cookie.persistent()) persistor.save(cookie) else persistor.remove(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cache.cookies().filter { it.expiresAt() < now }
        expired.forEach { cache.remove(it); persistor.remove(it) }
        return cache.cookies().filter { it.matches(url) }
    }
}
