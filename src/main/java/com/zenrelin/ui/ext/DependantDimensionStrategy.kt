/*
 * Rule for merging several view sizes into one value.
 */
package com.zenrelin.ui.ext

/** How the sizes of several views combine into one: their sum, the smallest or the largest. */
enum class DependantDimensionStrategy {
    SUM,
    MIN,
    MAX,
}
