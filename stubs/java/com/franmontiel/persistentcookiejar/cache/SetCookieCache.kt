// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served by the registry.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** In-memory cookies; a cookie with the same name, domain and path replaces the earlier one. */
class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    /**
     * hostOnly is not part of the key, though the library's identity check for a cookie compares
     * it too.
     */
    private fun keyOf(cookie: Cookie) =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            this.cookies[keyOf(cookie)] = cookie
        }
    }

    override fun clear() {
        cookies.clear()
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
