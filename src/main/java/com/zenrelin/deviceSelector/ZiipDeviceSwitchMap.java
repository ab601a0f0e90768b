/*
 * Builds, once when the class loads, a static table from ZiipDevice ordinals to case numbers 1, 2
 * and 3 for GX, HALO and OX, so a switch can look up a device by ordinal. Any other constant stays
 * 0.
 */
package com.zenrelin.deviceSelector;

import com.zenrelin.data.user.model.device.ZiipDevice;

public abstract class ZiipDeviceSwitchMap {
    // Maps each ZiipDevice ordinal to its switch case index.
    public static final int[] $SwitchMap$com$ziip$data$user$model$device$ZiipDevice;

    static {
        int[] is = new int[ZiipDevice.values().length];
        // Each assignment has its own try, so a constant missing from ZiipDevice at run time only
        // leaves its slot at 0 and the other slots are still filled.
        try {
            is[ZiipDevice.GX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ZiipDevice.HALO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ZiipDevice.OX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ziip$data$user$model$device$ZiipDevice = is;
    }
}
