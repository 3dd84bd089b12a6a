/*
 * Packs one post attempt's timings, server error number, resume flag and byte progress into a JSON
 * object. It sends the object through MonitorUtils.monitorStatus under the "ugc_video_post" tag,
 * using errCode as the status. In debug builds the JSON is also logged.
 */
package com.ss.android.mediamaker.upload;

import com.bytedance.common.utility.Logger;
import com.ss.android.videoupload.monitor.UploadEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUploadMonitor extends UploadEventReporter {

    private static final String TAG = "ugc_video_post";

    public static void reportUploadResult(int errCode, long coverTime, long videoTime, long postTime,
                                          int errNo, boolean isResume,
                                          long totalDuration, long progressOffset, long videoDataSize) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cover_networks", coverTime);
            obj.put("video_networks", videoTime);
            obj.put("err_no", errNo);
            obj.put("network", postTime);
            obj.put("total", totalDuration);
            obj.put("is_resend", isResume ? 1 : 0);
            // Progress is written as uploaded/total bytes: 5242880 uploaded of a 10485760-byte
            // file gives "5242880/10485760".
            obj.put("progress", progressOffset + "/" + videoDataSize);
        } catch (JSONException e) {
            // the report is sent with whatever was filled in
        }
        com.bytedance.article.common.monitor.MonitorUtils.monitorStatus(TAG, errCode, obj);

        if (Logger.isDebug()) {
            Logger.d(TAG, obj.toString());
        }
    }

}
