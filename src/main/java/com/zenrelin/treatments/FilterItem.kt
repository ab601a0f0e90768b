/*
 * A filter chip's key and selection, plus a Long taken from the key's hashCode.
 */
package com.zenrelin.treatments

data class FilterItem(
    val isSelected: Boolean,
    val filter: String,
) {
    val filterHash = filter.hashCode().toLong()
}
