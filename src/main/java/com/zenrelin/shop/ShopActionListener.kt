/*
 * Callback to the fragment hosting the shop, which can switch to the treatments tab.
 */
package com.zenrelin.shop

/** The host of the shop tab (the dashboard). */
interface ShopActionListener {
    fun showTreatmentsTab()
}
