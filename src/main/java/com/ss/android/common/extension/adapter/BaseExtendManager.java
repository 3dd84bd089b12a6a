package com.ss.android.common.extension.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The extension events of the app. With no extension to serve one, an event does nothing, no reader
 * app is available and there is no intent for it.
 */
public class BaseExtendManager {
    public void onActivityEvent(Activity activity) {
    }

    public void onContextEvent(Context context) {
    }

    public void onContextEventWithTag(Context context, String tag) {
    }

    public boolean isUgrReadApkAvailable(Context context) {
        return false;
    }

    public Intent getUgrReadIntent(Context context) {
        return null;
    }

    public void onBaiduInit(Context context) {
    }
}
