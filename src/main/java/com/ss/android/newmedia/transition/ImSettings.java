package com.ss.android.newmedia.transition;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContextHolder;

/**
 * Whether chat (IM) is on for this install. On unless the settings turned it off; the value is
 * kept in the app's preferences so that it holds across starts.
 */
public class ImSettings {
    private static final String PREFS = "im_settings";
    private static final String KEY_ENABLED = "im_enabled";
    private static ImSettings instance;

    private ImSettings() {
    }

    public static synchronized ImSettings getInstance() {
        if (instance == null) {
            instance = new ImSettings();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isImEnabled() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(KEY_ENABLED, true);
    }

    public void setImEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }
}
