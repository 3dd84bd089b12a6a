/*
 * Singleton engine callback that, on each event notification, drains all pending engine events and
 * uploads them on a new VideoStatisticsUploader thread; a null or empty batch starts no thread.
 */
package com.ss.android.video.controller;

import com.ss.android.article.base.app.AppBaseApplication;
import com.ss.ttvideoengine.log.VideoEventCallback;
import com.ss.ttvideoengine.log.VideoEventManager;

import org.json.JSONArray;

public class VideoEventListener implements VideoEventCallback {
    private static VideoEventListener instance = new VideoEventListener();

    public static VideoEventListener getInstance() {
        return instance;
    }

    @Override // com.ss.ttvideoengine.log.VideoEventCallback
    public void onEvent() {
        JSONArray events = VideoEventManager.instance.popAllEvents();
        if (events != null && events.length() > 0) {
            new VideoStatisticsUploader(AppBaseApplication.getInstance(), events).start();
        }
    }
}
