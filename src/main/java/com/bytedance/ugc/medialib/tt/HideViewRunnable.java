/*
 * When run, it sets the preview fragment's coverImage to GONE through DimensionUtils.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class HideViewRunnable implements Runnable {

    final VideoPreviewFragment fragment;

    HideViewRunnable(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DimensionUtils.setViewVisibility(fragment.coverImage, View.GONE);
    }
}
