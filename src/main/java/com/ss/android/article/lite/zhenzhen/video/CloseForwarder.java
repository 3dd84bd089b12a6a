/*
 * Forwards video close events to the preview fragment. A close by the user runs the fragment's
 * back handling; any other close releases media only while the video is visible. Nothing happens
 * once the fragment is finishing.
 */
package com.ss.android.article.lite.zhenzhen.video;

import com.ss.android.article.base.feature.video.IVideoController;

class CloseForwarder implements IVideoController.ICloseListener {

    final ZZVideoPreviewFragment fragment;

    CloseForwarder(ZZVideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean byUser) {
        if (!fragment.isFinishing()) {
            if (byUser) {
                fragment.onBackPressed();
            } else if (null != fragment.videoController && fragment.videoController.isVideoVisible()) {
                fragment.videoController.releaseMedia();
            }
        }
    }
}
