/*
 * Registers a notification channel and binds the builder to it on Android 8 and later. Older
 * versions leave both the manager and the builder untouched.
 */
package com.ralrotix.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Puts a notification on its channel (Android 8+), creating the channel first.
 */
public class NotifyCompatYc {
    public static void setONotifyChannel(NotificationManager manager, NotificationCompat.Builder builder, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the same id does not create a second channel.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(channelId);
        }
    }
}
