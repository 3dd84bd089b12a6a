/*
 * Background thread that processes a batch of engine statistics events. Each JSON object in the
 * batch is written to the debug log and sent to AppLog as a video_playq event. It is then wrapped
 * with an isnew flag and any recent video trace logs before being added to VideoLogManager.
 */
package com.ss.android.video.controller;

import android.content.Context;

import com.bytedance.article.common.utils.VideoLogManager;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.BaseThread;
import com.ss.android.common.applog.AppLog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoStatisticsUploader extends BaseThread {
    private Context context;
    private JSONArray events;

    public VideoStatisticsUploader(Context context, JSONArray events) {
        this.context = context;
        this.events = events;
    }

    /**
     * Builds one key:value line per entry; if reading any value throws, the whole dump is dropped
     * rather than logging a partial one.
     */
    static void dumpStatistics(JSONObject playStatistics) {
        if (playStatistics != null) {
            Iterator<String> keys = playStatistics.keys();
            StringBuffer sb = new StringBuffer();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key != null) {
                        sb.append(key).append(':').append(String.valueOf(playStatistics.get(key))).append("\n");
                    }
                }
            } catch (Exception e) {
                sb = null;
            }
            if (sb != null) {
                Logger.d("VideoPlay", "video statistics: \n" + sb.toString());
            }
        }
    }

    @Override
    public void run() {
        if (this.events != null && this.events.length() > 0) {
            for (int i = 0; i < this.events.length(); i++) {
                // Each event is handled in its own try, so a malformed entry or a failing logger
                // skips only that event and the loop goes on.
                try {
                    JSONObject json = this.events.getJSONObject(i);
                    dumpStatistics(json);
                    if (json != null) {
                        AppLog.logEvent(this.context, "video_playq", json);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("statistics", json);
                            jsonObject.put("isnew", "1");
                            // Trace logs are attached only when VideoLogManager returns recent
                            // ones; otherwise the wrapper holds just statistics and isnew.
                            JSONArray videoTraceLog = VideoLogManager.pollRecentLogs();
                            if (videoTraceLog != null) {
                                jsonObject.put("vtrace", videoTraceLog);
                            }
                            VideoLogManager.getInstance().addLog(jsonObject);
                        } catch (JSONException e) {
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
    }
}
