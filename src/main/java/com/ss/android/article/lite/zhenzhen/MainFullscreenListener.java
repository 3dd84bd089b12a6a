/*
 * Stores the video fullscreen flag on the main activity. When the video view belongs to this
 * activity, it hides or restores the sliding tabs and the avatar, and it sends the activity's
 * handler message 1 on entering fullscreen or 2 on leaving.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

class MainFullscreenListener implements IVideoFullscreen {

    final ZhenzhenMainActivity activity;

    MainFullscreenListener(ZhenzhenMainActivity activity) {
        this.activity = activity;
    }

    @Override public void onFullscreen(boolean b) {
        activity.isFullscreen = b;
        // A video view attached to another context leaves the layout and handler untouched, though
        // the flag is still updated.
        if (activity.videoView != null && activity.videoView.getContext() instanceof ZhenzhenMainActivity) {
            if (activity.isFullscreen) {
                // The tabs and avatar give up their space while the video is
                // fullscreen.
                DimensionUtils.setViewVisibility(activity.mSlidingTabLayout, View.GONE);
                DimensionUtils.setViewVisibility(activity.mAvatar, View.GONE);
                activity.handler.sendEmptyMessage(1);
            } else {
                DimensionUtils.setViewVisibility(activity.mSlidingTabLayout, View.VISIBLE);
                DimensionUtils.setViewVisibility(activity.mAvatar, View.VISIBLE);
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}
