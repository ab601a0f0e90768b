/*
 * Edge a child scrolls to: the start, the end or the nearer one.
 */
package com.zenrelin.ui.ext

/**
 * Which edge [scrollToChildNow] lines the child up with; it switches on the ordinal, so keep the
 * order.
 */
enum class ScrollTargetSide {
    START,
    END,
    CLOSER,
}
