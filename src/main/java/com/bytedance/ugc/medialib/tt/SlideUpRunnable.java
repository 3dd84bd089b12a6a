/*
 * Animates the editor layout over 300 ms so that its bottom edge meets half the screen height. A
 * 1920 px screen and a 400 px layout give y 560. It is skipped without a context.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.DimensionUtils;

class SlideUpRunnable implements Runnable {

    final VideoPublishFragment fragment;

    SlideUpRunnable(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            fragment.editorLayout.animate().y(DimensionUtils.getScreenHeight(fragment.getActivity()) / 2 - fragment.editorLayout.getHeight()).setDuration(300).start();
        }

    }
}
