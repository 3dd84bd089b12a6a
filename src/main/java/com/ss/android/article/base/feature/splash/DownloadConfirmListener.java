/*
 * Dialog button handler for accepting a download from SplashAdActivity. It builds a download extra
 * holding the URL and ad id and asks for the external storage write permission. That extra goes to
 * DownloadPermissionCallback, which starts the download only once the permission is granted.
 */
package com.ss.android.article.base.feature.splash;

import android.content.DialogInterface;

import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.splashad.model.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final SplashAdActivity activity;
    final AdInfo adInfo;
    final JSONObject extraJson;

    DownloadConfirmListener(SplashAdActivity activity, AdInfo adInfo, JSONObject extraJson) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.extraJson = extraJson;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This local extraJson shadows the field: the local one goes to the download and the field
        // is what gets logged below.
        JSONObject extraJson = new JSONObject();
        JSONObject url = new JSONObject();
        try {
            url.put("url", this.adInfo.downloadUrl);
            url.put("ad_id", this.adInfo.adId);
            extraJson.put("label", "splash_ad");
            extraJson.put("ext_json", url);
        } catch (JSONException e) {

        }
        String[] permissionList = new String[1];
        permissionList[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
        PermissionManager.getInstance().requestPermissions(this.activity, permissionList, new DownloadPermissionCallback(this, extraJson));
        // The confirm event is logged right after the request is made, not after the permission is
        // granted.
        AdEventLogger.logEvent(this.activity, "splash_ad", "download_confirm", this.adInfo.adId,
            0L, this.extraJson, (1 | 2 ));
    }
}
