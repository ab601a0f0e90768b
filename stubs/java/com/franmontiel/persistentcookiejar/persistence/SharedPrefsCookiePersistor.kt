// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served by the registry.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

/** Stores each cookie in SharedPreferences as its Set-Cookie header text. */
class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) :
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    private fun keyOf(cookie: Cookie) =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"

    /**
     * The library stores a serialized cookie; here each value is re-parsed against a URL built
     * from the key's host, so a value that no longer parses, or is not a string, is dropped.
     */
    override fun loadAll(): List<Cookie> =
        sharedPreferences.all.mapNotNull { (key, value) ->
            val url = HttpUrl.Builder()
                .scheme(if (key.startsWith("https")) "https" else "http")
                .host(key.substringAfter("://").substringBefore("/").substringBefore("|"))
                .build()
            (value as? String)?.let { Cookie.parse(url, it) }
        }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(keyOf(cookie), cookie.toString())
        }
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(keyOf(cookie))
        }
        editor.commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }
}
