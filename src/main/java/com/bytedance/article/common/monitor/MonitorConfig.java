package com.bytedance.article.common.monitor;

import com.bytedance.common.utility.Logger;

/**
 * Whether the performance monitors (frame rate and the like) run: in debug builds only.
 */
public class MonitorConfig {

    private static Boolean enabled;

    public static boolean isEnabled() {
        return enabled != null ? enabled : Logger.debug();
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
