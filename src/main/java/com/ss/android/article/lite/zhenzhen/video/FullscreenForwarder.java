/*
 * Relays fullscreen changes from the video controller to the fragment's externalFullscreen
 * listener, and drops the change when that field is null.
 */
package com.ss.android.article.lite.zhenzhen.video;

import com.ss.android.article.base.feature.video.IVideoFullscreen;

class FullscreenForwarder implements IVideoFullscreen {

    final ZZVideoPreviewFragment fragment;

    FullscreenForwarder(ZZVideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreen(boolean fullScreen) {
        if (!fragment.isFinishing()) {
        }
        if (fragment.externalFullscreen != null) {
            fragment.externalFullscreen.onFullscreen(fullScreen);
        }
    }
}
