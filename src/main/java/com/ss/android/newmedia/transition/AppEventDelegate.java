/*
 * Adapts the app, activity, result, account, AppLog and update callback interfaces onto the
 * BaseAppData object returned by getInstance2, so one object can receive all of these events. Each
 * override keeps no state and passes its arguments through unchanged, and onActivityResult hands
 * the returned boolean back to the caller. A few callbacks reach methods with other names:
 * onAppStart calls onAppForeground, onEventLogged calls onLogEvent and onEventReceived calls
 * onImpressionEvent.
 */
package com.ss.android.newmedia.transition;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.BaseAppData;

import org.json.JSONObject;

/**
 * Forwards application, activity, account, AppLog and update callbacks to {@link BaseAppData}.
 */
public class AppEventDelegate implements com.ss.android.common.app.callback.AppLifecycleCallback,
    com.ss.android.common.app.callback.ActivityLifecycleCallback,
    com.ss.android.common.app.callback.ActivityResultCallback,
    com.ss.android.common.app.callback.AccountCallback,
    AppLog.EventHook,
    AppLog.InstallIdCallback, com.ss.android.update.UpdateHelper.UpdateCallback {

    /**
     * Shared instance; the class has no fields, so this one object can be handed to every callback
     * source.
     */
    public static final AppEventDelegate instance = new AppEventDelegate();

    @Override
    public void onAppStart() {
        // BaseAppData is looked up on each call rather than cached, so every event goes to
        // whatever getInstance2 returns at that moment.
        BaseAppData.getInstance2().onAppForeground();
    }

    @Override
    public void onAppStop() {
        BaseAppData.getInstance2().onAppStop();
    }

    @Override
    public void onAppQuit() {
        BaseAppData.getInstance2().onAppQuit();
    }

    @Override
    public void onActivityResume(Activity activity) {
        BaseAppData.getInstance2().onActivityResumed(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        BaseAppData.getInstance2().onActivityPaused(activity);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The boolean from BaseAppData is returned as is, so BaseAppData alone decides whether the
        // result counts as handled.
        return BaseAppData.getInstance2().onActivityResult(activity, requestCode, resultCode, data);
    }



    @Override
    public void onLoginStateChanged(boolean loginSuccess) {
        BaseAppData.getInstance2().onLoginStateChanged(loginSuccess);
    }


    @Override
    public void onInstallIdChanged(long installId) {
        BaseAppData.getInstance2().onInstallIdChanged(installId);
    }


    @Override
    public void onUpdateChecked(boolean hasNewVersion) {
        BaseAppData.getInstance2().onUpdateChecked(hasNewVersion);
    }

    @Override
    public void onEventLogged(long dbVersion, String dbName, JSONObject openHelper) {
        // The three values are passed on in order under their declared names; only the receiving
        // method gives them meaning.
        BaseAppData.getInstance2().onLogEvent(dbVersion, dbName, openHelper);
    }

    @Override
    public void onEventReceived(long oldDbVersion, String dbName, JSONObject openHelper) {
        BaseAppData.getInstance2().onImpressionEvent(oldDbVersion, dbName, openHelper);
    }

    @Override
    public void onHeaderUpdated(JSONObject header) {
        BaseAppData.getInstance2().onHeaderUpdated(header);
    }
}
