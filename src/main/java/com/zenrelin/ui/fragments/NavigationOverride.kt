/*
 * Implemented by parent fragments that carry out their children's navigation requests.
 */
package com.zenrelin.ui.fragments

/**
 * A parent fragment that performs the navigation its child fragments request.
 */
interface NavigationOverride {
    fun navigateTo(destinationId: Int)
}
