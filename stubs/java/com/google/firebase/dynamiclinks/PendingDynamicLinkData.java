// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (see FirebaseDynamicLinks.java).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

public class PendingDynamicLinkData {
    private final Uri link;
    private final long clickTimestamp;

    PendingDynamicLinkData(Uri link, long clickTimestamp) {
        this.link = link;
        this.clickTimestamp = clickTimestamp;
    }

    public Uri getLink() {
        return link;
    }

    /**
     * This and the getters below give fixed values whatever the link carried: null, 0 and empty
     * bundles.
     */
    public Uri getRedirectUrl() {
        return null;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    public int getMinimumAppVersion() {
        return 0;
    }

    public Bundle getExtensions() {
        return new Bundle();
    }

    public Bundle getUtmParameters() {
        return new Bundle();
    }
}
