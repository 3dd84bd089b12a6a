package com.ss.android.article.base.feature.update;

import android.app.Activity;
import android.content.Context;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.update.UpdateManager;

/**
 * Runs the settings screen's update check and reports it to the screen.
 */
public class UpdateHelper {
    private final Activity activity;
    private final Context context;
    private final Callback callback;

    public UpdateHelper(Activity activity, Context context, Callback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    /**
     * With no newer version known, says the app is up to date; either way the screen hears that
     * the check is done and refreshes its update badge.
     */
    public void checkUpdate() {
        if (activity.isFinishing()) {
            return;
        }
        if (!UpdateManager.getInstance().hasUpdate()) {
            ToastUtils.showToastText(context, "已是最新版本");
        }
        callback.onUpdateCheckDone();
        callback.onUpdateStatusChanged();
    }

    public interface Callback {
        void onUpdateCheckDone();

        void onUpdateStatusChanged();
    }
}
