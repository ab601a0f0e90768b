// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served by the registry.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
