/*
 * Fills the query parameters shared by every request: app id, name, version and channel from the
 * NewMediaApp instance, plus platform, OS API level and device id.
 */
package com.bytedance.article.common.network;

import android.os.Build;

import com.bytedance.common.utility.CommonParamsHolder;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.NewMediaApp;

import java.util.Map;

/**
 * The query parameters every request of the app carries: app, version, channel, device.
 */
public class CommonNetworkDepend implements CommonParamsHolder.Depend {

    @Override
    public void putCommonParams(Map<String, String> params, boolean isApi) {
        AppContext app = NewMediaApp.getInst();
        // Without the app instance the app keys are skipped, but the platform and OS keys are
        // still set.
        if (app != null) {
            params.put("aid", String.valueOf(app.getAid()));
            params.put("app_name", app.getAppName());
            params.put("version_code", String.valueOf(app.getVersionCode()));
            params.put("version_name", String.valueOf(app.getVersion()));
            params.put("channel", String.valueOf(app.getTweakedChannel()));
        }
        params.put("device_platform", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        // The device id is added only once AppLog has one, so the key is never sent with a null
        // value.
        String deviceId = AppLog.getDeviceId();
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
    }
}
