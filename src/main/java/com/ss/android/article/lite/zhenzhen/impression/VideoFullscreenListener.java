/*
 * Copies the video player's fullscreen state into FeedDetailActivity.isStreamVisible, setting it
 * true on entering fullscreen and false on leaving.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.base.feature.video.IVideoFullscreen;

class VideoFullscreenListener implements IVideoFullscreen {

    final FeedDetailActivity activity;

    VideoFullscreenListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        activity.isStreamVisible = fullscreen;
    }

}
