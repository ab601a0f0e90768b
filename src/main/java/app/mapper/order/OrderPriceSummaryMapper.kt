/*
 * Converts order totals between the network's bare amounts and repository ProductPriceRepoModel
 * wrappers for subtotal, shipping, taxes and total. The way in sets only amount on each wrapper,
 * and the way out reads targetPrice from each.
 */
package app.mapper.order

import app.mapper.Mapper
import com.zenrelin.data.shop.model.order.OrderPriceSummaryRepoModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.net.model.order.OrderPriceSummaryNetModel

class OrderPriceSummaryMapper : Mapper<OrderPriceSummaryRepoModel, OrderPriceSummaryNetModel>() {

    /**
     * Each amount fills only amount, which is the targetPrice while there is no compare-at price;
     * the other ProductPriceRepoModel fields keep their defaults.
     */
    override fun toRepoModel(model: OrderPriceSummaryNetModel) = OrderPriceSummaryRepoModel(
        subtotal = model.subtotal.let {
            ProductPriceRepoModel(amount = it)
        },
        shipping = model.shipping.let {
            ProductPriceRepoModel(amount = it)
        },
        taxes = model.taxes.let {
            ProductPriceRepoModel(amount = it)
        },
        total = model.total.let {
            ProductPriceRepoModel(amount = it)
        }
    )

    /**
     * A round trip returns the same four numbers only while each targetPrice still equals its
     * amount, as it does for summaries built by toRepoModel. A price given a compare-at value
     * elsewhere could send a different figure here.
     */
    override fun toNetModel(model: OrderPriceSummaryRepoModel) = OrderPriceSummaryNetModel(
        subtotal = model.subtotal.targetPrice,
        shipping = model.shipping.targetPrice,
        taxes = model.taxes.targetPrice,
        total = model.total.targetPrice
    )
}
