/*
 * Reports one video upload attempt to the monitoring service. reportUpload packs the attempt's
 * path, error code, progress, retry count, level and current upload strategy into a JSON object,
 * sends it under an event name chosen by that strategy, and echoes it to the log in debug builds.
 */
package com.ss.android.videoupload.monitor;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.videoupload.VideoUploadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload event reporter
 */
public class UploadEventReporter {

    public static void reportUpload(int serviceType, String localPath, String response, int errorCode, long uploaded, long fileSize, int retryCount, int errType) {
        String event;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("video_id", localPath);
            jobj.put("err_no", errorCode);
            // Progress is sent as one string, e.g. 512 bytes of 2048 gives "512/2048".
            jobj.put("progress", uploaded + "/" + fileSize);
            jobj.put("retry_count", retryCount);
            jobj.put("level", errType);
            jobj.put("strategy", VideoUploadManager.getUploadType());
            if (!TextUtils.isEmpty(response)) {
                // A response that is not valid JSON throws here; the catch drops only this key,
                // because every other key is already put.
                jobj.put("response", new JSONObject(response));
            }
        } catch (JSONException e) {
        }
        // Strategy 0 reports under the plain event name; any other value uses the SDK event name.
        if (VideoUploadManager.getUploadType() == 0) {
            event = "ugc_video_upload";
        } else {
            event = "ugc_video_upload_by_sdk";
        }
        MonitorUtils.monitorStatus(event, serviceType, jobj);
        if (Logger.debug()) {
            Logger.d("ugc_video_upload", jobj.toString());
        }
    }

}
