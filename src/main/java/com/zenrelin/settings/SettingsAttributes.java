package com.zenrelin.settings;

/**
 * Styleable lookups read values by position in attrIds, so its order matters.
 */
public abstract class SettingsAttributes {

    /** Styleable attribute ids: one framework attribute followed by three app attributes. */
    public static final int[] attrIds = {
        16843233,
        2130969539,
        2130969540,
        2130969541
    };
}
