package com.ss.android.newmedia.message;

import android.content.Context;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.applog.AppLog;

import java.util.concurrent.CountDownLatch;

/**
 * The app's push messages. There is no push channel (pushes are not received), so this keeps only the
 * user's notification switch (in the app settings) and the push side's start-up state.
 */
public class MessageManager {

    /** Released once the application is ready; the push side waits for it. */
    public static final CountDownLatch sAppReadyLatch = new CountDownLatch(1);

    private static final MessageManager INSTANCE = new MessageManager();
    private static final String KEY_NOTIFY_ON = "notify_enabled";

    private boolean started;
    private long sessionId;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** Set-up in a process other than the main one; nothing is received there either. */
    public static void initInProcess(Context context) {
    }

    /** Whether the system lets the app show notifications. */
    public static boolean isNotifyAllowed(Context context) {
        return MessageConfig.isNotifyEnabled(context);
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isNotifyOn() {
        Context context = AppContextHolder.getContext();
        return context == null || context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFY_ON, true);
    }

    public void setNotifyEnabled(boolean on) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_NOTIFY_ON, on).apply();
        }
    }

    /** Told of each app-log session, whose id the push side reports with. */
    public AppLog.SessionCallback getSessionCallback() {
        return new AppLog.SessionCallback() {
            @Override
            public void onSessionStart(long id) {
                sessionId = id;
            }
        };
    }

    public long getSessionId() {
        return sessionId;
    }

    /** The log configuration changed; the push side has nothing to re-read. */
    public void onLogConfigUpdate() {
    }

    /** The push plugin is ready; with no push channel nothing starts. */
    public void onLitePluginReady(boolean[] ready) {
    }
}
