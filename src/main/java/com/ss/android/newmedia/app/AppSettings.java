package com.ss.android.newmedia.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContextHolder;

/**
 * Settings of the media features kept in the "app_setting" preferences: the profile (quality level)
 * videos are recorded with.
 */
public class AppSettings {

    private static final String PREFS = "app_setting";
    private static final String KEY_VIDEO_PROFILE = "video_profile";
    /** The profile used until the server or the user sets one: the standard quality. */
    public static final int DEFAULT_VIDEO_PROFILE = 1;

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getVideoProfile() {
        SharedPreferences p = prefs();
        return p == null ? DEFAULT_VIDEO_PROFILE : p.getInt(KEY_VIDEO_PROFILE, DEFAULT_VIDEO_PROFILE);
    }

    public static void setVideoProfile(int profile) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(KEY_VIDEO_PROFILE, profile).apply();
        }
    }
}
