package com.ss.android.article.base.utils;

import android.os.Build;

/**
 * Whether this device can record video for a post: the recorder encodes from a surface, which
 * the platform's encoders offer from API 18 on.
 */
public class DeviceCheckUtils {

    public static boolean isCaptureAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
