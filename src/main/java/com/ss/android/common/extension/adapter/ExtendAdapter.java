package com.ss.android.common.extension.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A third-party extension that a build may carry (device registry, ads, statistics, a reader app),
 * loaded by class name; the extension manager hands each event to the adapter that serves it.
 */
public interface ExtendAdapter {
    void onActivityEvent(Activity activity);

    void onContextEvent(Context context);

    void onContextEventWithTag(Context context, String tag);

    boolean isUgrReadApkAvailable(Context context);

    Intent getUgrReadIntent(Context context);

    void onBaiduInit(Context context);
}
