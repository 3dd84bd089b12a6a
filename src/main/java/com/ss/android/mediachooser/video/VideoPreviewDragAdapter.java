/*
 * Connects DragableRelativeLayout drag events to the preview. While the content is dragged, the
 * backdrop alpha follows its offset; on close, the backdrop fades out and the activity finishes
 * after 300 ms.
 */
package com.ss.android.mediachooser.video;

import android.graphics.Color;

import com.ss.android.article.base.ui.DragableRelativeLayout;

class VideoPreviewDragAdapter implements DragableRelativeLayout.DragListener {
    final VideoPreviewActivity activity;

    VideoPreviewDragAdapter(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragRestore() {
    }

    @Override
    public void onDragClose() {
        this.activity.animateBackdrop(false, true);
        // The 300 ms delay is longer than the 150 ms fade, so the fade completes before the
        // activity closes.
        this.activity.dragLayout.postDelayed(new DismissRunnable(this), 300);
    }

    @Override
    public void onDragTouch() {
        // Same formula as the drag case in BackgroundAnimationListener: top 600 of height 1200
        // gives (1 − 0.5) × 255 × 0.5 = 63.75, truncated to 63.
        this.activity.dragLayout.setBackgroundColor(Color.argb((int) ((1.0f - ((float) ((this.activity.contentView.getTop() * 1.0d) / ((double) this.activity.contentView.getHeight())))) * 255.0f * 0.5f), 0, 0, 0));
    }
}
