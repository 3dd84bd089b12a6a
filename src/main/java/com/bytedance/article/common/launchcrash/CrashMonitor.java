package com.bytedance.article.common.launchcrash;

import android.content.Context;

/**
 * Watches the process for a crash during start-up.
 */
interface CrashMonitor {
    void start2(Context context);

    void setCallback(CrashCallback callback);
}
