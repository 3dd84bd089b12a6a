package com.ss.android.video;

import android.content.Context;

import com.ss.android.video.controller.VideoStatisticsUploader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics of one play: the video and session, how long it ran ("vt", ms), whether its play
 * info was fetched, how it ended and the errors met. They are uploaded when the play is released
 * and when fetching its play info fails.
 */
public class PlayStats {
    private final Context mContext;
    private String mVideoId;
    private String mSessionId;
    private String mSource;
    private long mStartTime = System.currentTimeMillis();
    private long mVideoTime;
    /** 1 fetched, -1 failed, 0 not known yet. */
    private int mFetchResult;
    private boolean mEarlyEnd;
    private JSONObject mError;

    public PlayStats(Context context, String videoId) {
        mContext = context;
        mVideoId = videoId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /** Starts counting again for the same or another video, from a time already played. */
    public void setVideoId(String videoId) {
        mVideoId = videoId;
        mStartTime = System.currentTimeMillis();
        mEarlyEnd = false;
    }

    public void setVideoTime(long videoTime) {
        mVideoTime = videoTime;
    }

    public void setSource(String videoId, String source) {
        mVideoId = videoId;
        mSource = source;
    }

    public void onFetchSuccess() {
        mFetchResult = 1;
    }

    public void onFetchFail() {
        mFetchResult = -1;
    }

    public void onEarlyEnd() {
        mEarlyEnd = true;
    }

    public void setError(String url, String error1, String error2, String dataError1, String dataError2) {
        mError = new JSONObject();
        try {
            mError.put("url", url);
            mError.put("error1", error1);
            mError.put("error2", error2);
            mError.put("data_error1", dataError1);
            mError.put("data_error2", dataError2);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getStatJson(boolean error) {
        JSONObject json = new JSONObject();
        try {
            json.put("vid", mVideoId);
            json.put("sid", mSessionId);
            json.put("src", mSource);
            json.put("vt", mVideoTime + System.currentTimeMillis() - mStartTime);
            json.put("fetch", mFetchResult);
            json.put("early_end", mEarlyEnd ? 1 : 0);
            json.put("error", error ? 1 : 0);
            if (mError != null) {
                json.put("err", mError);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void report(boolean completed) {
        JSONObject json = getStatJson(false);
        try {
            json.put("completed", completed ? 1 : 0);
        } catch (JSONException ignored) {
        }
        upload(json);
    }

    public void sendErrorLog() {
        upload(getStatJson(true));
    }

    private void upload(JSONObject json) {
        new VideoStatisticsUploader(mContext, new JSONArray().put(json)).start();
    }
}
