/*
 * Reordering these constants changes their ordinals, and so the title shown.
 */
package com.zenrelin.dashboard

/**
 * The dashboard's bottom-navigation tabs. The ordinals index the toolbar title flipper's children.
 */
enum class DashboardTab {
    TREATMENTS,
    PLANS,
    SHOP
}
