package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the stack of the last crash during start-up, so the next start can find it.
 */
class CrashCallback {
    private final Context context;

    CrashCallback(Context context) {
        this.context = context;
    }

    void onCrash(String stack) {
        Log.e("LaunchCrash", stack);
        context.getSharedPreferences("sp_launch_crash", Context.MODE_PRIVATE).edit()
                .putString("last_launch_crash", stack).commit();
    }
}
