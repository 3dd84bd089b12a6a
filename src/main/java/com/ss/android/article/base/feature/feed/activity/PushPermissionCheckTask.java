package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

/**
 * Off the main thread: when the app's notifications are off and the reader was never asked, asks
 * once (the ask is recorded first), offering the settings page.
 */
class PushPermissionCheckTask implements Runnable {
    static final String KEY_ASKED = "push_permission_asked";
    final RecentArticleFragment host;
    final Context context;

    PushPermissionCheckTask(RecentArticleFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("main_app_settings", Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ASKED, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_ASKED, true).apply();
        host.showPushPermissionDlg(context, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goSetting();
            }
        });
    }
}
