/*
 * Six plain constants; no code here gives them data or behaviour.
 */
package com.zenrelin.common.variant

/**
 * The variant of the app a build targets; the graph binds exactly one.
 */
enum class ApplicationTargetType {
    GLOBAL,
    CHINA,
    LOCAL,
    PRODUCTION,
    PERSONAL,
    BUSINESS,
}
