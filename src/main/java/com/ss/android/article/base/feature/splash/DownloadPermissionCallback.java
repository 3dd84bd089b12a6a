/*
 * Continues a confirmed splash ad download once storage permission is granted, reading the ad and
 * the activity through the DownloadConfirmListener that created it.
 */
package com.ss.android.article.base.feature.splash;

import org.json.JSONObject;

import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.newmedia.util.ApkInstallUtils;

class DownloadPermissionCallback extends PermissionCallback {

    final DownloadConfirmListener confirmListener;
    final JSONObject extraJson;

    DownloadPermissionCallback(DownloadConfirmListener confirmListener, JSONObject extraJson) {
        this.confirmListener = confirmListener;
        this.extraJson = extraJson;
    }

    @Override
    public void onDenied(String s) {

    }

    /**
     * Starts the download with the ad's URL and app name, then sends message 103 as the cancel
     * path does; a denial does nothing, so no message is sent then.
     */
    @Override
    public void onGranted() {
        ApkInstallUtils.startDownload(this.confirmListener.adInfo.downloadUrl,
            this.confirmListener.adInfo.appName, this.confirmListener.activity, true, this.extraJson);
        this.confirmListener.activity.handler.sendEmptyMessage(103);
    }
}
