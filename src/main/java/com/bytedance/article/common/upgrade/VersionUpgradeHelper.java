package com.bytedance.article.common.upgrade;

import android.content.Context;

import com.ss.android.common.app.AppContextHolder;

/**
 * Work to do once after the app was updated: remembers the versions of the last update, so that
 * code can tell a fresh install (0) from an upgrade.
 */
public class VersionUpgradeHelper {
    private static final String PREFS = "version_upgrade";

    public static void onVersionChanged(int lastVersion, int currentVersion) {
        if (lastVersion == currentVersion) {
            return;
        }
        AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("from_version", lastVersion).putInt("to_version", currentVersion).apply();
    }
}
