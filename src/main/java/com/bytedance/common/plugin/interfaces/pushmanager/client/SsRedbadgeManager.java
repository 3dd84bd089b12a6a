package com.bytedance.common.plugin.interfaces.pushmanager.client;

import android.content.Context;

/**
 * The launcher badge of the push module. Push is not part of this build, so no badge is shown: the
 * manager has nothing to update when the app goes to the background.
 */
public class SsRedbadgeManager {
    private static SsRedbadgeManager sInstance;

    public static synchronized SsRedbadgeManager inst(Context context) {
        if (sInstance == null) {
            sInstance = new SsRedbadgeManager();
        }
        return sInstance;
    }

    public void onPause() {
    }
}
