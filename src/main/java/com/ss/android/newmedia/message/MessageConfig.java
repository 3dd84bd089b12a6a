package com.ss.android.newmedia.message;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Push message settings: whether the system lets the app show notifications, kept in the app
 * settings for the push side to read.
 */
public class MessageConfig {
    private static final String KEY_NOTIFY_ENABLED = "allow_settings_notify_enable";

    /** The settings live in the app settings file, so there is nothing to load ahead. */
    public static void init() {
    }

    /** Stores whether notifications of the app are on in the system settings. */
    public static void handleAllowSettingsNotifyEnable(Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_NOTIFY_ENABLED, enabled).apply();
    }

    public static boolean isNotifyEnabled(Context context) {
        return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFY_ENABLED, true);
    }
}
