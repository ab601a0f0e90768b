// Stand-in for OneSignal (com.onesignal:OneSignal 4.x); SDKS.md recommends a stub, its calls need the OneSignal service.
package com.onesignal;

/** Keeps the external user id and email the app hands to OneSignal. */
public final class OneSignal {
    private static String externalUserId;
    private static String email;

    private OneSignal() {
    }

    public static synchronized void setExternalUserId(String id) {
        externalUserId = id;
    }

    public static synchronized void removeExternalUserId() {
        externalUserId = null;
    }

    public static synchronized void setEmail(String value) {
        email = value;
    }

    public static synchronized String getExternalUserId() {
        return externalUserId;
    }

    public static synchronized String getEmail() {
        return email;
    }
}
