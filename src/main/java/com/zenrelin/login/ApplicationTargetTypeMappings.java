/*
 * Fills a static int array with one slot per ApplicationTargetType value, putting 1 at index 1 and
 * 2 at index 0. Each write sits in its own try, so a NoSuchFieldError from reading the enum
 * constant leaves that slot at 0 and the other write still happens.
 */
package com.zenrelin.login;

import com.zenrelin.common.variant.ApplicationTargetType;

public abstract class ApplicationTargetTypeMappings {
    public static final int[] $SwitchMap$com$ziip$common$variant$ApplicationTargetType;

    static {
        // Slots that are not written keep Java's default of 0.
        int[] mappings = new int[ApplicationTargetType.values().length];
        try {
            ApplicationTargetType type = ApplicationTargetType.GLOBAL;
            mappings[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ApplicationTargetType type = ApplicationTargetType.GLOBAL;
            mappings[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ziip$common$variant$ApplicationTargetType = mappings;
    }
}
