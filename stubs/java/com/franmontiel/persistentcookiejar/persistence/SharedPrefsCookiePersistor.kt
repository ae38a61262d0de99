// Stand-in for PersistentCookieJar's store (not served here): cookies in Set-Cookie form in the SharedPreferences file CookiePersistence.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.key
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        // The key starts with the domain, the URL that the stored Set-Cookie line is read against.
        Cookie.parse(HttpUrl.get("https://" + key.substringBefore('|') + "/"), value as String)
    }

    fun save(cookie: Cookie) = prefs.edit().putString(key(cookie), cookie.toString()).apply()

    fun remove(cookie: Cookie) = prefs.edit().remove(key(cookie)).apply()
}
