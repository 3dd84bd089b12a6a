/*
 * Fullscreen callback for the activity's video player. It stores the fullscreen flag in mIsPaused,
 * then posts message 1 to the activity's handler on entering fullscreen or message 2 on leaving.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import com.ss.android.article.base.feature.video.IVideoFullscreen;

class FullscreenListener implements IVideoFullscreen {

    final CircleActivity activity;

    FullscreenListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        activity.mIsPaused = isFullscreen;

        if (activity.mVideoController == null) {
            return;
        }

        // Messages are sent only when the controller's context is a CircleActivity. With no
        // controller, only the flag is updated.
        if (activity.mVideoController.getContext() instanceof CircleActivity) {
            if (activity.mIsPaused) {
                activity.mHandler.sendEmptyMessage(1);
            } else {
                activity.mHandler.sendEmptyMessage(2);
            }
        }
    }
}
