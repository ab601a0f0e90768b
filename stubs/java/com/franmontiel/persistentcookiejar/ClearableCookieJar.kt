// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served by the registry.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

interface ClearableCookieJar : CookieJar {
    fun clearSession()

    fun clear()
}
