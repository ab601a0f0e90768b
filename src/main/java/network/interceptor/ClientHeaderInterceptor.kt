/*
 * Adds client id, locale and User-Agent headers to every outgoing request, replacing any values
 * already set.
 */
package network.interceptor

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import okhttp3.Interceptor
import okhttp3.Response

class ClientHeaderInterceptor(
    private val clientId: String
) : Interceptor {
    companion object {
        /**
         * This is read once when the class loads, so a locale change while the process runs is not
         * reflected.
         */
        private val LOCALE_ID = ConfigurationCompat
            .getLocales(Resources.getSystem().configuration)[0].toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-clientid", clientId)
            .header("x-localeid", LOCALE_ID)
            .header("User-Agent", System.getProperty("http.agent").orEmpty())

        return chain.proceed(request.build())
    }
}
