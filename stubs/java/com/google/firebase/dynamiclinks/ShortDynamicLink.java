// Stand-in for Firebase Dynamic Links' ShortDynamicLink (see FirebaseDynamicLinks.java).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();

    interface Suffix {
        int UNGUESSABLE = 1;
        int SHORT = 2;
    }
}
