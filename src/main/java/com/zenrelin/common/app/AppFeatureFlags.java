/*
 * Holds default values for three named boolean feature flags in one map built at class load; only
 * the dark theme flag defaults to true.
 */
package com.zenrelin.common.app;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AppFeatureFlags {
    public static final Map<String, Object> defaultFlags = MapsKt.<String, Object>mapOf(new Pair<>("is_one_tap_order_force_disabled", Boolean.FALSE), new Pair<>("is_dark_theme_force_disabled", Boolean.TRUE), new Pair<>("is_shop_functionality_available", Boolean.FALSE));
}
