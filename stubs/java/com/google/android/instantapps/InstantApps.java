// Stand-in for com.google.android.instantapps:instantapps (not served); Stripe asks it once.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        // Always false here, whatever the context.
        return false;
    }
}
