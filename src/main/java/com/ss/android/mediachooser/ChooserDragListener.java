/*
 * Drag callbacks for the chooser's draggable layout. While the panel is dragged, the background
 * dim follows the panel's vertical position. A drag-close reverses the slide, notifies the local
 * fragment and schedules the activity's animated finish. Start and restore events are ignored.
 */
package com.ss.android.mediachooser;

import android.graphics.Color;

import com.ss.android.article.base.ui.DragableRelativeLayout;

final class ChooserDragListener implements DragableRelativeLayout.DragListener {

    final MediaChooserActivity activity;

    ChooserDragListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void onDragStart() {
    }

    /**
     * finishWithAnimation runs 300 ms later, after the reverse slide and onFlickClose have started.
     */
    @Override public void onDragClose() {
        activity.animateSlide(false, true);
        activity.localFragment.onFlickClose();
        activity.dragLayout.postDelayed(new DragDismissRunnable(this), 300);
    }

    @Override public void onDragTouch() {
        // Fraction of its own height by which the panel has moved down, e.g. top 300 on height
        // 1200 gives 0.25 and an alpha of 95 below.
        float ratio = (float) (activity.animatedView.getTop() * 1.0 / activity.animatedView.getHeight());
        // Background dims to at most half opacity
        int color = (int) ((1.0F - ratio) * 255.0F * 0.5F);
        activity.contentView.setBackgroundColor(Color.argb(color, 0, 0, 0));
    }

    @Override public void onDragRestore() {
    }
}
