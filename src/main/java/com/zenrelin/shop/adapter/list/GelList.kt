/*
 * Groups untyped items so ShopAdapter treats them as one list row.
 */
package com.zenrelin.shop.adapter.list

data class GelList(val products: List<Any>)
