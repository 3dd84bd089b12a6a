/*
 * Moves the controller's media layout to a recorded position inside its container by setting
 * top-left margins, then asks the container to lay out again so the new margins take effect.
 */
package com.ss.android.video.controller;

import android.view.Gravity;
import android.widget.FrameLayout;

class LayoutAdjustRunnable implements Runnable {
    final VideoController controller;

    LayoutAdjustRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        // mMediaLayout must be non-null here, because it is read before any check.
        FrameLayout.LayoutParams params = this.controller.mMediaLayout.getLayoutParams();
        if (params != null && this.controller.mMediaContainer != null) {
            // The top margin is the view's vertical position relative to the container: a view at
            // 500 in a container at 200 gives 300.
            params.topMargin = this.controller.mViewLocation[1] - this.controller.mContainerLocation[1];
            params.leftMargin = this.controller.mViewLocation[0];
            params.gravity = Gravity.TOP | Gravity.LEFT;
            this.controller.mMediaLayout.setLayoutParams(params);
            this.controller.mMediaContainer.requestLayout();
        }
    }
}
