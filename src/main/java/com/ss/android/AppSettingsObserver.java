package com.ss.android;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A module that keeps its own part of the app settings, registered with ObserverManager.
 * MediaAppData drives it along the settings' life: load from / save to the settings preferences,
 * apply a fresh server settings object, and the ready/foreground moments.
 */
public interface AppSettingsObserver {
    void loadSettings(SharedPreferences prefs);

    void saveSettings(SharedPreferences.Editor editor);

    /** Returns true when the server settings changed any value this module keeps. */
    boolean applySettings(JSONObject settings);

    /** The user's own settings arrived (the repost/favor section of the settings response). */
    void onUserSettings(JSONObject settings);

    /** The server settings request succeeded and was applied. */
    void onSettingsReady();

    void onAppForeground();

    /** Lists this module's changed settings into the upload of user settings. */
    void addSettingChanges(boolean checkAll);
}
