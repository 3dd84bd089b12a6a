/*
 * Dialog button handler for declining the app download offered by SplashAdActivity. It sends
 * message 103 to the activity's handler and then logs "download_cancel" with the ad id and the
 * extra JSON given at construction.
 */
package com.ss.android.article.base.feature.splash;

import android.content.DialogInterface;

import org.json.JSONObject;

import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.splashad.model.AdInfo;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final SplashAdActivity activity;
    final AdInfo adInfo;
    final JSONObject extraJson;

    DownloadCancelListener(SplashAdActivity activity, AdInfo adInfo, JSONObject extraJson) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.extraJson = extraJson;
    }

    /**
     * The message is queued before the event is logged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.handler.sendEmptyMessage(103);
        AdEventLogger.logEvent(this.activity, "splash_ad", "download_cancel", this.adInfo.adId,
            0L, this.extraJson, (1 | 2 ));
    }
}
