package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

/**
 * The push module's settings. Push is not part of this build: the app's consent to network use is
 * only kept, for a push module to read.
 */
public class PushSettingManager {
    private static final PushSettingManager sInstance = new PushSettingManager();

    public static PushSettingManager getInstance() {
        return sInstance;
    }

    public void notifyAllowNetwork(Context context, boolean allow) {
        context.getSharedPreferences("push_setting", Context.MODE_PRIVATE).edit()
                .putBoolean("allow_network", allow).apply();
    }
}
