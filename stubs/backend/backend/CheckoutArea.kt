package backend

import java.util.UUID

/**
 * The signed-in user's shipping addresses (UserNetApi: users/{id}/addresses, answered with the
 * whole user) and payment cards (StripeService: cards, answered with the card list), with one
 * default of each. A new card comes as a payment method id made from the card by the app's Stripe
 * stand-in: `tok_<brand>_<last4>_<month>_<year>`.
 */
class CheckoutArea(private val backend: Backend) {

    @Suppress("UNCHECKED_CAST")
    private fun addresses(user: MutableMap<String, Any?>) = user["addresses"] as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    private fun cards(user: MutableMap<String, Any?>) =
        user.getOrPut("cards") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    fun handle(call: Backend.Call): Backend.Reply? {
        val user = call.user
        val usersPath = "users/${user["user_id"]}/addresses"
        return when {
            call.route == "POST $usersPath" -> {
                val list = addresses(user)
                list.add(addressOf(call.body).apply { put("id", UUID.randomUUID().toString()); put("is_default", list.isEmpty()) })
                backend.userAnswer(user)
            }
            call.route == "PUT $usersPath" -> {
                val address = addresses(user).firstOrNull { it["id"] == call.body["address_id"] }
                    ?: return backend.error(404, "NOT_FOUND", "No such address")
                address.putAll(addressOf(call.body["address"] as Map<String, Any?>))
                backend.userAnswer(user)
            }
            call.route == "PUT $usersPath/default" -> {
                val list = addresses(user)
                if (list.none { it["id"] == call.body["address_id"] }) return backend.error(404, "NOT_FOUND", "No such address")
                list.forEach { it["is_default"] = it["id"] == call.body["address_id"] }
                backend.userAnswer(user)
            }
            call.method == "DELETE" && call.path.startsWith("$usersPath/") -> {
                val list = addresses(user)
                val removed = list.removeAll { it["id"] == call.path.substringAfterLast('/') }
                if (!removed) return backend.error(404, "NOT_FOUND", "No such address")
                if (list.none { it["is_default"] == true }) list.firstOrNull()?.set("is_default", true)
                backend.userAnswer(user)
            }
            call.route == "GET cards" -> cardsAnswer(user)
            call.route == "POST cards" -> {
                val parts = call.param("payment_method_id")?.split("_")
                if (parts == null || parts.size != 5 || parts[0] != "tok") return backend.error(400, "BAD_REQUEST", "Invalid payment method")
                val list = cards(user)
                list.forEach { it["is_default"] = false }
                list += mutableMapOf(
                    "id" to "pm_" + UUID.randomUUID().toString().take(12), "object" to "card",
                    "brand" to parts[1], "last4" to parts[2], "exp_month" to parts[3].toInt(), "exp_year" to parts[4].toInt(),
                    "funding" to "credit", "fingerprint" to "fp_${parts[1]}_${parts[2]}", "name" to "${user["first_name"]} ${user["last_name"]}", "is_default" to true,
                )
                cardsAnswer(user)
            }
            call.route == "PUT cards" -> {
                val card = cards(user).firstOrNull { it["id"] == call.body["card_id"] }
                    ?: return backend.error(404, "NOT_FOUND", "No such card")
                (call.body["card"] as Map<String, Any?>?)?.forEach { (k, v) -> if (v != null) card[k] = v }
                cardsAnswer(user)
            }
            call.method == "PUT" && call.path.startsWith("cards/") -> {
                val list = cards(user)
                val id = call.path.removePrefix("cards/")
                if (list.none { it["id"] == id }) return backend.error(404, "NOT_FOUND", "No such card")
                if (call.param("is_default") == "true") list.forEach { it["is_default"] = it["id"] == id }
                cardsAnswer(user)
            }
            call.method == "DELETE" && call.path.startsWith("cards/") -> {
                val list = cards(user)
                if (!list.removeAll { it["id"] == call.path.removePrefix("cards/") }) return backend.error(404, "NOT_FOUND", "No such card")
                if (list.none { it["is_default"] == true }) list.firstOrNull()?.set("is_default", true)
                cardsAnswer(user)
            }
            else -> null
        }
    }

    private fun addressOf(body: Map<String, Any?>): MutableMap<String, Any?> =
        listOf("first_name", "last_name", "address_1", "address_2", "city", "state", "postal_code", "phone")
            .associateWithTo(mutableMapOf()) { body[it] }

    private fun cardsAnswer(user: MutableMap<String, Any?>) = backend.ok(mapOf("cards" to cards(user)))
}
