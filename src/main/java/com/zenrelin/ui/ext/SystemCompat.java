/*
 * Static wrappers over Android framework calls: receiver registration with an explicit export
 * flag, two JobInfo constraints, the Configuration color mode, and lookup and creation of one
 * notification channel whose fixed id both channel methods share.
 */
package com.zenrelin.ui.ext;

import android.content.BroadcastReceiver;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.revenuecat.purchases.amazon.purchasing.ProxyAmazonBillingActivityBroadcastReceiver;

public abstract class SystemCompat {
    /**
     * Registered as exported, so broadcasts sent by other apps can reach this receiver.
     */
    public static void registerAmazonReceiver(Activity activity, ProxyAmazonBillingActivityBroadcastReceiver receiver, IntentFilter intentFilter) {
        activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Registered as not exported, so broadcasts from other apps are not delivered to it.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void setColorMode(Configuration configuration, int color) {
        configuration.colorMode = color;
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // Returns null until a channel with this id has been created on the manager.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String channelName) {
        // Only builds the channel at default importance; it is not registered until passed to
        // NotificationManager.createNotificationChannel.
        NotificationChannel notificationChannel = new NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
        return notificationChannel;
    }
}
