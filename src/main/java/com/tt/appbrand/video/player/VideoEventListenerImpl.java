/*
 * Single instance of the video engine's VideoEventCallback; each onEvent call requests every
 * accumulated event from VideoEventManager's shared instance.
 */
package com.tt.appbrand.video.player;

import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.log.VideoEventCallback;

import org.json.JSONArray;

public class VideoEventListenerImpl implements VideoEventCallback {

     private VideoEventListenerImpl() {
     }

    public static VideoEventListenerImpl getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public void onEvent() {
        // The returned array may be null or empty, hence the check below.
        JSONArray array = VideoEventManager.instance.popAllEvents();
        if (array != null && array.length() > 0) {
        }
    }

    /**
     * Holder class so the instance is built on the first getInstance call.
     */
    private static class LazyHolder {
        static VideoEventListenerImpl INSTANCE = new VideoEventListenerImpl();
    }
}
