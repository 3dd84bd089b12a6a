package com.ss.android.video.diagnosis;

import com.bytedance.article.common.utils.VideoLogManager;
import com.ss.android.common.BaseThread;
import com.ss.android.common.event.EventLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a report of a failed play (the video, its source, the error shown, the play statistics
 * and whether fetching its play info failed) on its own thread.
 */
public class VideoDiagnosisTask extends BaseThread {
    private static final Set<String> sFetchFailedIds = Collections.synchronizedSet(new HashSet<String>());

    private final String mVideoId;
    private final String mVideoSource;
    private final String mError;
    private final String mDetail;
    private final JSONObject mStats;

    public VideoDiagnosisTask(String videoId, String videoSource, String error, String detail, JSONObject stats) {
        mVideoId = videoId;
        mVideoSource = videoSource;
        mError = error;
        mDetail = detail;
        mStats = stats;
    }

    /** Marks that fetching the play info of this video failed. */
    public static void markFailed(String videoId) {
        if (videoId != null) {
            sFetchFailedIds.add(videoId);
        }
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("video_id", mVideoId);
            json.put("source", mVideoSource);
            json.put("error", mError);
            json.put("detail", mDetail);
            json.put("stats", mStats);
            json.put("fetch_failed", mVideoId != null && sFetchFailedIds.remove(mVideoId) ? 1 : 0);
            json.put("vtrace", VideoLogManager.pollRecentLogs());
        } catch (JSONException ignored) {
        }
        EventLogger.onEvent("video_diagnosis", json);
    }
}
