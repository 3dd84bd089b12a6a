/*
 * Holds one application-wide hook of each kind in static fields, which the application sets at
 * start and framework classes read back. Each setter replaces the previous hook of its kind, and
 * passing null clears it. A getter returns null until its setter has been called, so callers such
 * as AbsActivity check for null before each call. Several nested interfaces describe further
 * callbacks that no field of this class holds.
 */
package com.ss.android.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ss.android.common.app.callback.AccountCallback;
import com.ss.android.common.app.callback.ActivityLifecycleCallback;
import com.ss.android.common.app.callback.ActivityResultCallback;
import com.ss.android.common.app.callback.AppLifecycleCallback;

import org.json.JSONObject;

/**
 * Process-wide hooks the application registers at start and the framework calls back.
 */
public class AppHooks {

    /** Runs before the application's own onCreate. */
    public interface AppHook {
        /**
         * Gets the application before its own onCreate runs.
         */
        void onAppCreate(Application application);
    }

    /** Lazily initialises the app data of a process. */
    public interface InitHook {
        void tryInit(Context context);
    }

    public interface LifecycleHook {
        void onAppForeground();

        void onAppVersionChanged();

        /**
         * Gets true when a user has logged in and false when logged out.
         */
        void onLoginStateChanged(boolean isLogin);
    }

    public interface ActivityHook {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        /**
         * Returns whether the hook handled the result.
         */
        boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    public interface SettingsHook {
        void addSettingItem(String key, int value);

        void sendSettingsMessage(JSONObject json);

        void notifySettingsListeners();
    }

    /** The app data that hosts the main screen. */
    public interface Callback {
        Application getApplication();

        Class<?> getMainActivityClass();
    }

    public interface CodeListener {
        void onCode(int code);
    }

    public interface HotfixSwitchListener {
        void onHotfixSwitchChanged(boolean enabled);
    }

    /**
     * Set with setAppHook and read with getAppHook.
     */
    private static AppHook sAppHook;
    /**
     * Set with setInitHook; no getter of this class reads it.
     */
    private static InitHook sInitHook;
    /**
     * Gets each screen's resume and pause from AbsActivity.
     */
    private static ActivityLifecycleCallback sActivityHook;
    /**
     * Gets the app's coming to the foreground and going to the back, from AbsActivity's count of
     * started screens.
     */
    private static AppLifecycleCallback sAppStateHook;
    /**
     * Gets each screen's onActivityResult from AbsActivity.
     */
    private static ActivityResultCallback sReportHook;
    private static AccountCallback sExitHook;

    public static AppHook getAppHook() {
        return sAppHook;
    }

    public static void setAppHook(AppHook hook) {
        sAppHook = hook;
    }

    public static void setInitHook(InitHook hook) {
        sInitHook = hook;
    }

    public static void setActivityHook(ActivityLifecycleCallback hook) {
        sActivityHook = hook;
    }

    public static void setAppStateHook(AppLifecycleCallback hook) {
        sAppStateHook = hook;
    }

    public static void setReportHook(ActivityResultCallback hook) {
        sReportHook = hook;
    }

    public static void setExitHook(AccountCallback hook) {
        sExitHook = hook;
    }

    public static ActivityLifecycleCallback getActivityHook() {
        return sActivityHook;
    }

    public static AppLifecycleCallback getAppStateHook() {
        return sAppStateHook;
    }

    public static ActivityResultCallback getReportHook() {
        return sReportHook;
    }

    public static AccountCallback getExitHook() {
        return sExitHook;
    }
}
