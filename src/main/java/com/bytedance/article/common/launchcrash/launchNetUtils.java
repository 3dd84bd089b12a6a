package com.bytedance.article.common.launchcrash;

import android.util.Log;

/**
 * Delivery of launch crash reports. Reports go to the local log: this build has no log server.
 */
class launchNetUtils {

    enum CompressType {
        NONE, GZIP
    }

    static void executePost(long maxLength, String url, byte[] data, CompressType compressType,
                            String contentType, boolean addCommonParams) {
        if (data != null && data.length <= maxLength) {
            Log.e("LaunchCrashReport", url + "\n" + new String(data));
        }
    }
}
