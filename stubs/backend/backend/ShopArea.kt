package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import kotlin.math.round

/**
 * The shop (ShopService): products from stubs/backend/data/products.json, the discount of a promo
 * code on a cart, placing an order from the cart with the user's default address and card, and
 * the user's orders, newest first, a page at a time.
 */
class ShopArea(private val backend: Backend) {

    @Suppress("UNCHECKED_CAST")
    val products = Moshi.Builder().build().adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(List::class.java, Map::class.java)
    ).fromJson(File("stubs/backend/data/products.json").readText())!!.map { product ->
        product + mapOf("image" to backend.images.resolve(product["image"] as Map<String, Any?>, "src"),
            "images" to (product["images"] as List<Map<String, Any?>>).map { backend.images.resolve(it, "src") })
    }

    /** The promo codes: percentage off every line, or a fixed amount off the cart. */
    private val promoCodes = mapOf(
        "ZEN10" to ("percentage" to 10.0),
        "SAVE5" to ("fixed_amount" to 5.0),
    )

    private var nextOrderId = 1001L

    @Suppress("UNCHECKED_CAST")
    private fun orders(user: MutableMap<String, Any?>) =
        user.getOrPut("orders") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>

    fun handle(call: Backend.Call): Backend.Reply? = when (call.route) {
        "GET products" -> backend.ok(mapOf("products" to products))
        "POST discount" -> priced(call.body) { lines, discount -> backend.ok(mapOf("products" to lines, "discount_total" to discount)) }
        "POST orders" -> priced(call.body) { lines, discount -> place(call.user, lines, discount) }
        "GET orders" -> {
            val size = call.param("page")?.toIntOrNull() ?: 10
            val anchor = call.param("id")?.toLongOrNull()
            val list = orders(call.user).filter { anchor == null || (it["order_id"] as Long) < anchor }
            backend.ok(mapOf("orders" to list.take(size)))
        }
        else -> null
    }

    /**
     * The cart's lines (each product with the ordered variant, its cart quantity and its share of
     * the discount) and the discount in total; an unknown promo code or product is an error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun priced(body: Map<String, Any?>, answer: (List<Map<String, Any?>>, Map<String, Any?>?) -> Backend.Reply): Backend.Reply {
        val code = (body["promo_code"] as String?)?.trim()?.uppercase().takeUnless { it.isNullOrEmpty() }
        val promo = code?.let { promoCodes[it] ?: return promoCodeError(3016, "PROMO_CODE_DOES_NOT_EXIST", "Promo code $code does not exist") }
        val requested = body["variants"] as List<Map<String, Any?>>? ?: emptyList()
        if (requested.isEmpty()) return backend.error(400, "BAD_REQUEST", "The cart is empty")
        val lines = requested.map { line ->
            val product = products.firstOrNull { (it["id"] as Number).toLong() == (line["product_id"] as Number).toLong() }
            val variant = (product?.get("variants") as List<Map<String, Any?>>?)
                ?.firstOrNull { (it["id"] as Number).toLong() == (line["variant_id"] as Number).toLong() }
                ?: return backend.error(404, "NOT_FOUND", "No such product")
            Triple(product!!, variant, (line["quantity"] as Number).toInt())
        }
        val subtotal = lines.sumOf { (_, variant, quantity) -> price(variant) * quantity }
        val off = when (promo?.first) {
            "percentage" -> cents(subtotal * promo.second / 100)
            "fixed_amount" -> minOf(promo.second, subtotal)
            else -> 0.0
        }
        val products = lines.map { (product, variant, quantity) ->
            val lineTotal = price(variant) * quantity
            val lineDiscount = promo?.let {
                val share = if (subtotal > 0) cents(off * lineTotal / subtotal) else 0.0
                mapOf("promo_code" to code, "type" to it.first, "amount" to cents(lineTotal - share),
                    "compare_at_price" to cents(lineTotal), "value" to if (it.first == "percentage") -it.second else -share)
            }
            product + ("variants" to listOf(variant + mapOf("cart_quantity" to quantity, "discount" to lineDiscount, "discount_total" to lineDiscount)))
        }
        val discount = promo?.let {
            mapOf("promo_code" to code, "type" to it.first, "amount" to cents(subtotal - off),
                "compare_at_price" to cents(subtotal), "value" to if (it.first == "percentage") -it.second else -off)
        }
        return answer(products, discount)
    }

    /** A promo code error: HTTP 400 with the promo code's own error code (3016..3050) in the envelope. */
    private fun promoCodeError(code: Int, status: String, message: String) =
        Backend.Reply(400, """{"status":"$status","code":$code,"extra_data":null,"data":{"message":"$message"}}""")

    /** Places the order with the user's default address and default card. */
    @Suppress("UNCHECKED_CAST")
    private fun place(user: MutableMap<String, Any?>, lines: List<Map<String, Any?>>, discount: Map<String, Any?>?): Backend.Reply {
        val addresses = user["addresses"] as List<Map<String, Any?>>? ?: emptyList()
        val address = addresses.firstOrNull { it["is_default"] == true } ?: addresses.firstOrNull()
        if (address == null || listOf("address_1", "city", "state", "postal_code").any { (address[it] as String?).isNullOrEmpty() })
            return backend.error(400, "NO_SHIPPING_ADDRESS", "A shipping address is needed")
        val cards = user["cards"] as List<Map<String, Any?>>? ?: emptyList()
        val card = cards.firstOrNull { it["is_default"] == true }
            ?: return backend.error(402, "NO_PAYMENT_METHOD", "A payment method is needed")
        val subtotal = (discount?.get("amount") as Double?) ?: lines.sumOf { product ->
            (product["variants"] as List<Map<String, Any?>>).sumOf { price(it) * (it["cart_quantity"] as Int) }
        }
        val shipping = 0.0 // free, as the app counts it (CartViewModel.shippingPriceSource)
        val taxes = cents(subtotal * ((address["tax_rate"] as Number?)?.toDouble() ?: 0.0))
        val id = nextOrderId++
        val order = mapOf(
            "order_id" to id, "name" to "#$id", "created_at" to backend.now(), "completed_at" to null, "status" to "Paid",
            "products" to lines,
            "payment" to mapOf("type" to "card", "card" to card.filterKeys { it in setOf("brand", "last4", "exp_month", "exp_year", "funding", "fingerprint", "name") }),
            "shipping_address" to mapOf(
                "first_name" to address["first_name"], "last_name" to address["last_name"], "address1" to address["address_1"],
                "address2" to address["address_2"], "city" to address["city"], "province_code" to address["state"], "zip" to address["postal_code"],
            ),
            "amount_summary" to mapOf("subtotal" to cents(subtotal), "shipping" to shipping, "taxes" to taxes, "total" to cents(subtotal + shipping + taxes)),
        )
        orders(user).add(0, order)
        return backend.ok(mapOf("order" to order))
    }

    @Suppress("UNCHECKED_CAST")
    private fun price(variant: Map<String, Any?>) = ((variant["price"] as Map<String, Any?>)["amount"] as Number).toDouble()

    private fun cents(value: Double) = round(value * 100) / 100
}
