package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
class Backend {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).serializeNulls()

    /** Users by e-mail, as the server keeps them (password included). */
    val users = mutableMapOf<String, MutableMap<String, Any?>>()
    private val sessions = mutableMapOf<String, String>()

    /** Starts the server and answers the base URL to give INTERNAL_BASE_URL. */
    fun start(): String {
        server.createContext("/v5/") { exchange -> exchange.use { answer(it, dispatch(it)) } }
        server.start()
        return "http://127.0.0.1:${server.address.port}/v5/"
    }

    fun shutdown() = server.stop(0)

    /** An answer: HTTP status, headers and the JSON body. */
    class Reply(val code: Int, val body: String, val headers: Map<String, String> = emptyMap()) {
        fun addHeader(name: String, value: String) = Reply(code, body, headers + (name to value))
    }

    private fun answer(exchange: HttpExchange, reply: Reply) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.body.toByteArray()
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Adds a user as if they had signed up. */
    fun addUser(email: String, password: String, firstName: String = "Ann", lastName: String = "Lee") =
        mutableMapOf<String, Any?>(
            "user_id" to UUID.randomUUID().toString(), "stripe_customer_id" to "cus_" + UUID.randomUUID().toString().take(14), "email" to email, "password" to password,
            "first_name" to firstName, "last_name" to lastName, "addresses" to mutableListOf<Any>(),
            "created_at" to now(),
        ).also { users[email] = it }

    private fun dispatch(request: HttpExchange): Reply {
        val path = request.requestURI.path.removePrefix("/v5/")
        val text = request.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) emptyMap() else json.fromJson(text)!!
        val user = request.requestHeaders.getFirst("Cookie")?.let { cookie ->
            sessions[cookie.split(";").map { it.trim() }.firstOrNull { it.startsWith("session=") }?.removePrefix("session=")]
        }?.let { users[it] }
        return when ("${request.requestMethod} $path") {
            "POST login" -> users[body["email"]]?.let { known -> known.takeIf { it["password"] == body["password"] }
                ?.let { session(it) } ?: error(403, "FORBIDDEN", "Wrong password") } ?: error(404, "NOT_FOUND", "No account with this e-mail")
            "POST register" -> if (users.containsKey(body["email"])) error(409, "CONFLICT", "E-mail taken") else
                session(addUser(body["email"] as String, body["password"] as String, body["first_name"] as String, body["last_name"] as String))
            "POST reset_password" -> if (users.containsKey(body["email"])) ok(true) else error(404, "NOT_FOUND", "No such user")
            else -> when {
                user == null -> error(401, "UNAUTHORIZED", "Not logged in")
                else -> signedIn(request, path, body, user)
            }
        }
    }

    private fun signedIn(request: HttpExchange, path: String, body: Map<String, Any?>, user: MutableMap<String, Any?>): Reply =
        when ("${request.requestMethod} $path") {
            "POST logout" -> {
                sessions.values.remove(user["email"]); ok(null)
            }
            "DELETE me" -> {
                users.remove(user["email"]); sessions.values.remove(user["email"]); ok(emptyMap<String, Any>())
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
            else -> areas.firstNotNullOfOrNull { it(Call(request.requestMethod, path, request.requestURI.query, body, user)) }
                ?: error(404, "NOT_FOUND", "${request.requestMethod} $path")
        }

    /** A signed-in call, as an area of the server (one file each beside this one) gets it. */
    class Call(val method: String, val path: String, val query: String?, val body: Map<String, Any?>, val user: MutableMap<String, Any?>) {
        val route get() = "$method $path"
        fun param(name: String) = query?.split("&")?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)
    }

    /** The images' file host (stubs/backend/data/images/, as a CDN): the areas' answers give its URLs. */
    val images = FileHost("images") { "image/png" }

    /** The areas' handlers: each answers the calls it serves, or null. */
    val areas = mutableListOf<(Call) -> Reply?>()
    init { areas += ShopArea(this)::handle }
    init { areas += Catalogue(this)::handle }
    init { areas += CheckoutArea(this)::handle }
    init { areas += PlansArea(this)::handle }
    init { areas += ConfigArea(this)::handle }

    private fun session(user: Map<String, Any?>): Reply {
        val id = UUID.randomUUID().toString()
        sessions[id] = user["email"] as String
        return userAnswer(user).addHeader("Set-Cookie", "session=$id; Path=/")
    }

    internal fun userAnswer(user: Map<String, Any?>) = ok(mapOf("user" to user - "password"))

    internal fun ok(data: Any?) = answer(200, "OK", null, data)

    internal fun error(code: Int, status: String, message: String) = answer(code, status, null, mapOf("message" to message))

    private fun answer(code: Int, status: String, extra: String?, data: Any?) =
        Reply(code, json.toJson(mapOf("status" to status, "code" to code, "extra_data" to extra, "data" to data)))

    internal fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
