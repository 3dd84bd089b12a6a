package com.ss.android.article.base.feature.update;

import android.app.Activity;
import android.content.Context;

import com.ss.android.update.UpdateManager;

/**
 * Runs the settings screen's update check and reports it to the screen.
 */
public class UpdateHelper {
    private final Activity activity;
    private final Callback callback;

    public UpdateHelper(Activity activity, Context context, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Asks the server for the latest version and tells what it found; then the screen hears that the
     * check is done and refreshes its update badge.
     */
    public void checkUpdate() {
        if (activity.isFinishing()) {
            return;
        }
        UpdateManager.getInstance().checkAndReport(activity, new Runnable() {
            @Override
            public void run() {
                callback.onUpdateCheckDone();
                callback.onUpdateStatusChanged();
            }
        });
    }

    public interface Callback {
        void onUpdateCheckDone();

        void onUpdateStatusChanged();
    }
}
