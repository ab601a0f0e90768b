package app.mapper.order

import app.mapper.Mapper
import com.zenrelin.data.shop.model.order.OrderPriceSummaryRepoModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.net.model.order.OrderPriceSummaryNetModel

class OrderPriceSummaryMapper : Mapper<OrderPriceSummaryRepoModel, OrderPriceSummaryNetModel>() {

    /**
     * Each amount fills only targetPrice; the other ProductPriceRepoModel fields keep their
     * defaults.
     */
    override fun toRepoModel(model: OrderPriceSummaryNetModel) = OrderPriceSummaryRepoModel(
        subtotal = model.subtotal.let {
            ProductPriceRepoModel(targetPrice = it)
        },
        shipping = model.shipping.let {
            ProductPriceRepoModel(targetPrice = it)
        },
        taxes = model.taxes.let {
            ProductPriceRepoModel(targetPrice = it)
        },
        total = model.total.let {
            ProductPriceRepoModel(targetPrice = it)
        }
    )

    /**
     * Only targetPrice is read back, so anything else set on the repo prices is dropped.
     */
    override fun toNetModel(model: OrderPriceSummaryRepoModel) = OrderPriceSummaryNetModel(
        subtotal = model.subtotal.targetPrice,
        shipping = model.shipping.targetPrice,
        taxes = model.taxes.targetPrice,
        total = model.total.targetPrice
    )
}
