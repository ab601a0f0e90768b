/*
 * Retrofit API for the shop: products, orders and discounts, each a Single of one Response.
 * Retrofit leaves a null @Query out of the URL, and getOrders relies on that to ask for the first
 * page.
 */
package com.zenrelin.data.shop.net

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.shop.net.model.request.PlaceOrderRequestNetModel
import com.zenrelin.data.shop.net.model.response.CartDiscountResponseNetModel
import com.zenrelin.data.shop.net.model.response.OrderListResponseNetModel
import com.zenrelin.data.shop.net.model.response.OrderResponseNetModel
import com.zenrelin.data.shop.net.model.response.ShopResponseNetModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopService {

    @GET("products")
    fun getProducts(): Single<Response<ShopResponseNetModel>>

    /**
     * placeOrder and calculateDiscount take the same request type, so one built request can serve
     * both calls.
     */
    @POST("orders")
    fun placeOrder(@Body request: PlaceOrderRequestNetModel): Single<Response<OrderResponseNetModel>>

    /**
     * The first page goes without an id; later pages pass the id of the last order already shown
     * (orders come newest first, [page] of them below that id).
     */
    @GET("orders")
    fun getOrders(@Query("id") id: Long?, @Query("page") page: Int): Single<Response<OrderListResponseNetModel>>

    /**
     * Posts the cart as an order request and gets back the discount for it.
     */
    @POST("discount")
    fun calculateDiscount(@Body request: PlaceOrderRequestNetModel): Single<Response<CartDiscountResponseNetModel>>
}
