package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Stand-in for the app's backend (the server behind Koin's INTERNAL_BASE_URL, which can't be had):
 * a small HTTP server on 127.0.0.1 with real state. Users sign up and log in; the session is a
 * cookie, as the app's cookie jar expects. Every answer is the app's envelope
 * {status, code, extra_data, data}.
 */
class Backend : Dispatcher() {

    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).serializeNulls()

    /** Users by e-mail, as the server keeps them (password included). */
    val users = mutableMapOf<String, MutableMap<String, Any?>>()
    private val sessions = mutableMapOf<String, String>()

    /** Starts the server and answers the base URL to give INTERNAL_BASE_URL. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/v5/").toString()
    }

    override fun shutdown() = server.shutdown()

    /** Adds a user as if they had signed up. */
    fun addUser(email: String, password: String, firstName: String = "Ann", lastName: String = "Lee") =
        mutableMapOf<String, Any?>(
            "user_id" to UUID.randomUUID().toString(), "email" to email, "password" to password,
            "first_name" to firstName, "last_name" to lastName, "addresses" to mutableListOf<Any>(),
            "created_at" to now(),
        ).also { users[email] = it }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/v5/")
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) emptyMap() else json.fromJson(text)!!
        val user = request.getHeader("Cookie")?.let { cookie ->
            sessions[cookie.split(";").map { it.trim() }.firstOrNull { it.startsWith("session=") }?.removePrefix("session=")]
        }?.let { users[it] }
        return when ("${request.method} $path") {
            "POST login" -> users[body["email"]]?.takeIf { it["password"] == body["password"] }
                ?.let { session(it) } ?: error(401, "UNAUTHORIZED", "Wrong e-mail or password")
            "POST register" -> if (users.containsKey(body["email"])) error(409, "CONFLICT", "E-mail taken") else
                session(addUser(body["email"] as String, body["password"] as String, body["first_name"] as String, body["last_name"] as String))
            "POST reset_password" -> if (users.containsKey(body["email"])) ok(true) else error(404, "NOT_FOUND", "No such user")
            else -> when {
                user == null -> error(401, "UNAUTHORIZED", "Not logged in")
                else -> signedIn(request, path, body, user)
            }
        }
    }

    private fun signedIn(request: RecordedRequest, path: String, body: Map<String, Any?>, user: MutableMap<String, Any?>): MockResponse =
        when ("${request.method} $path") {
            "POST logout" -> {
                sessions.values.remove(user["email"]); ok(null)
            }
            "DELETE me" -> {
                users.remove(user["email"]); sessions.values.remove(user["email"]); ok(null)
            }
            "POST change_password" -> if (user["password"] != body["password"]) error(403, "FORBIDDEN", "Wrong password") else {
                user["password"] = body["new_password"]; userAnswer(user)
            }
            "POST update_profile" -> {
                val email = body["email"] as String? ?: user["email"] as String
                if (email != user["email"] && users.containsKey(email)) error(409, "CONFLICT", "E-mail taken") else {
                    users.remove(user["email"]); sessions.replaceAll { _, e -> if (e == user["email"]) email else e }
                    user["email"] = email
                    body["first_name"]?.let { user["first_name"] = it }
                    body["last_name"]?.let { user["last_name"] = it }
                    users[email] = user
                    userAnswer(user)
                }
            }
            "GET users/${user["user_id"]}" -> userAnswer(user)
            else -> error(404, "NOT_FOUND", "${request.method} $path")
        }

    private fun session(user: Map<String, Any?>): MockResponse {
        val id = UUID.randomUUID().toString()
        sessions[id] = user["email"] as String
        return userAnswer(user).addHeader("Set-Cookie", "session=$id; Path=/")
    }

    private fun userAnswer(user: Map<String, Any?>) = ok(mapOf("user" to user - "password"))

    private fun ok(data: Any?) = answer(200, "OK", null, data)

    private fun error(code: Int, status: String, message: String) = answer(code, status, null, mapOf("message" to message))

    private fun answer(code: Int, status: String, extra: String?, data: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("status" to status, "code" to code, "extra_data" to extra, "data" to data)))

    private fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
