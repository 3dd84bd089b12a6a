/*
 * Runs once storage permission is granted for a splash ad's app. It starts the apk download with
 * the ad's url and app name, marked true and carrying the extra JSON given at construction. It
 * then queues a message on the splash activity's handler to dismiss the splash.
 */
package com.ss.android.article.base.feature.splash;

import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.splashad.model.AdInfo;

import org.json.JSONObject;

/**
 * With storage granted, the ad's app download starts and the splash closes; denial does nothing.
 */
class StoragePermissionCallback extends PermissionCallback {
    final SplashAdActivity activity;
    final AdInfo adInfo;
    final JSONObject extraJson;

    StoragePermissionCallback(SplashAdActivity activity, AdInfo adInfo, JSONObject extraJson) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.extraJson = extraJson;
    }

    @Override
    public void onGranted() {
        ApkInstallUtils.startDownload(adInfo.downloadUrl, adInfo.appName, activity, true, extraJson);
        activity.handler.sendEmptyMessage(SplashAdActivity.HND_DISMISS_NON_CLICKABLE);
    }
}
