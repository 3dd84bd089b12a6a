package com.ss.android.common.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Build-time values of the package (channel, release build), read from the app's asset
 * ss.properties; an app without that asset has none.
 */
public class AppPreferences {
    private static AppPreferences sInstance;

    private final Properties properties = new Properties();

    private AppPreferences(Context context) {
        try (InputStream in = context.getAssets().open("ss.properties")) {
            properties.load(in);
        } catch (Exception e) {
            // no build-time values
        }
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPreferences(context);
        }
        return sInstance;
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
