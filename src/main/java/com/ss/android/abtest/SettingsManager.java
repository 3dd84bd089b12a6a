package com.ss.android.abtest;

import android.content.SharedPreferences;

import com.ss.android.common.AppContext;
import com.ss.android.newmedia.MediaAppData;

/**
 * The app settings as the A/B test reads them: the app data's settings preferences and its
 * change listeners.
 */
final class SettingsManager {
    private static SettingsManager sInstance;

    static synchronized SettingsManager getInstance(AppContext appContext) {
        if (sInstance == null) {
            sInstance = new SettingsManager();
        }
        return sInstance;
    }

    SharedPreferences getPreferences() {
        return MediaAppData.getInstance().getPreferences();
    }

    void addListener(MediaAppData.SettingsListener listener) {
        MediaAppData.getInstance().addListener(listener);
    }
}
