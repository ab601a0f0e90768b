package network.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds basic auth to every request and calls [logoutPredicate] on a 401 from anything but a logout call.
 */
class AuthInterceptor(private val logoutPredicate: () -> Unit) : Interceptor {

    companion object {
        private val AUTH_HEADER = Credentials.basic("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().header("Authorization", AUTH_HEADER).build()
        val response = chain.proceed(newRequest)

        // Skipping logout paths keeps a 401 from a logout call from invoking the logout callback
        // again. The response is returned either way.
        if (response.code == 401 && response.request.url.encodedPath.contains("logout").not()) {
            logoutPredicate.invoke()
        }

        return response
    }
}
