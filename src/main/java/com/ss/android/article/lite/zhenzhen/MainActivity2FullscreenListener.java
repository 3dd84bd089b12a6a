/*
 * Stores the video fullscreen flag on the activity and hides the tab widget during fullscreen,
 * showing it again afterwards.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

class MainActivity2FullscreenListener implements IVideoFullscreen {

    final ZhenzhenMainActivity2 activity;

    MainActivity2FullscreenListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override public void onFullscreen(boolean b) {
        activity.isFullscreen = b;
        // The tab widget is changed only when the top video holder exists and belongs to this
        // activity. The flag is stored either way.
        if (activity.topVideoHolder != null && activity.topVideoHolder.getContext() instanceof ZhenzhenMainActivity2) {
            DimensionUtils.setViewVisibility(activity.tabWidget, b ? View.GONE : View.VISIBLE);
        }
    }
}
