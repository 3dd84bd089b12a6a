/*
 * Ends the muted first-frame warm-up begun in onPrepared: pauses, lets the screen sleep, rewinds
 * to the start, restores full volume and hides the cover image.
 */
package com.ss.android.mediachooser.video;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class StartPlaybackRunnable implements Runnable {
    final VideoPlayFragment fragment;

    StartPlaybackRunnable(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.videoView.pause();
        fragment.videoView.setKeepScreenOn(false);
        fragment.videoView.seekTo(0);
        fragment.videoView.setVolume(1.0F, 1.0F);
        DimensionUtils.setViewVisibility(fragment.coverImage, View.GONE);
    }
}
