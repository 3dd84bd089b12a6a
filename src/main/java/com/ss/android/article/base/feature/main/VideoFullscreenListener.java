/*
 * Reacts to the video player entering or leaving fullscreen by hiding or restoring the main
 * screen's chrome: the status bar spacer, the refresh button, the tab bar and, in the new layout,
 * the tab widget.
 */
package com.ss.android.article.base.feature.main;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

class VideoFullscreenListener implements IVideoFullscreen {
    final ArticleMainActivityBase activity;

    VideoFullscreenListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreen(boolean fullScreen) {
        // The flag and the spacer are updated before the context check below, so they change even
        // when the video controller belongs to another activity.
        activity.isFullscreen = fullScreen;
        if (activity.statusBarSpacer != null) {
            activity.statusBarSpacer.setVisibility(activity.isFullscreen ? View.GONE : View.VISIBLE);
        }
        if (activity.videoController == null
                || !(activity.videoController.getContext() instanceof ArticleMainActivityBase)) {
            return;
        }
        if (activity.isNewLayout() && !activity.isNewUiEnabled()
                && fullScreen && activity.mediaContainer != null) {
            activity.mediaContainer.setTranslationY(0f);
        }
        // Leaving fullscreen works out the refresh button's visibility again. Entering fullscreen
        // hides the button only if it is currently visible, clearing the icon's animation first.
        if (!fullScreen) {
            activity.refreshButtonVisibility();
        } else if (activity.refreshButton != null && activity.refreshButton.getVisibility() == View.VISIBLE) {
            activity.refreshIcon.clearAnimation();
            activity.refreshButton.setVisibility(View.GONE);
        }
        activity.setTabBarHidden(fullScreen);

        if (activity.isNewLayout()) {
            DimensionUtils.setViewVisibility(activity.tabWidget, fullScreen ? View.GONE : View.VISIBLE);
        }
    }
}
