/*
 * Keeps the profile screen's overlays in step with video full-screen changes. onFullscreen first
 * stores the new state in the fragment's isVideoShown flag. Views change only when a video
 * controller exists and its context is a ZZUserProfileActivity.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

class FullscreenCallback implements IVideoFullscreen {
    final ZZUserProfileActivityFragment fragment;

    FullscreenCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onFullscreen(boolean fullScreen) {
        boolean shown = true;
        ZZUserProfileActivityFragment zZUserProfileActivityFragment = this.fragment;
        if (!fullScreen) {
            shown = false;
        }
        zZUserProfileActivityFragment.isVideoShown = shown;
        // With no controller, or a controller hosted in another context, only the flag is updated.
        if (this.fragment.videoController != null && (this.fragment.videoController.getContext() instanceof ZZUserProfileActivity)) {
            if (this.fragment.isVideoShown) {
                // In full screen, View.GONE is passed for the mask, the comment input and the
                // action area.
                DimensionUtils.setViewVisibility(this.fragment.mFullscreenMask, View.GONE);
                DimensionUtils.setViewVisibility(this.fragment.mCommentInputView, View.GONE);
                DimensionUtils.setViewVisibility(this.fragment.mActionArea, View.GONE);
                return;
            }
            // Leaving full screen brings the mask back. The comment input is not touched on this
            // path.
            DimensionUtils.setViewVisibility(this.fragment.mFullscreenMask, View.VISIBLE);
            // The action area returns only for another registered user. It stays gone for the
            // user's own profile, for a null userInfo, or when is_registered is 0.
            if (this.fragment.isSelf() || this.fragment.userInfo == null || this.fragment.userInfo.is_registered == 0) {
                DimensionUtils.setViewVisibility(this.fragment.mActionArea, View.GONE);
            } else {
                DimensionUtils.setViewVisibility(this.fragment.mActionArea, View.VISIBLE);
            }
        }
    }
}
