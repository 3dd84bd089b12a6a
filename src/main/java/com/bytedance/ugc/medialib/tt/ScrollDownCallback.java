/*
 * Links the preview page's scroll-down sheet to the video. Scroll progress moves the preview
 * container, and status changes pause or resume a prepared video.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.ugc.medialib.tt.widget.VideoChooserScrollDownLayout;

class ScrollDownCallback implements VideoChooserScrollDownLayout.ScrollListener {

    final VideoPreviewFragment fragment;

    ScrollDownCallback(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(float percent) {
        int max = fragment.scrollDownLayout.getMaxOffset();
        int min = fragment.scrollDownLayout.getMinOffset();
        // Percent 1 leaves the container in place; smaller values move it up by part of the offset
        // range. With max 1500, min 600 and percent 0.5, the translation is -450.
        fragment.previewContainer.setTranslationY((int) ((percent - 1) * (max - min)));
    }

    @Override
    public void onStatusChanged(VideoChooserScrollDownLayout.Status status) {
        // Nothing happens until the video is prepared. CLOSED shows the play overlay and pauses;
        // any other status resumes a stopped video.
        if (fragment.videoView != null && fragment.videoView.isPrepared()) {
            if (status == VideoChooserScrollDownLayout.Status.CLOSED) {
                DimensionUtils.setViewVisibility(fragment.playOverlay, View.VISIBLE);
                if (fragment.videoView.isPlaying()) {
                    fragment.pausePlayback();
                }
            } else if (!fragment.videoView.isPlaying()) {
                fragment.startPlayback();
            }
        }
    }
}
