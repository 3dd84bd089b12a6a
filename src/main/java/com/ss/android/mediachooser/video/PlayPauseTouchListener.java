/*
 * Turns a touch release on the video into a play/pause toggle, logging a video_pause or video_play
 * event with the fragment's stat parameters each time.
 */
package com.ss.android.mediachooser.video;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.common.stat.EventLogger;

class PlayPauseTouchListener implements View.OnTouchListener {
    final VideoPlayFragment fragment;

    PlayPauseTouchListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;
            // A tap acts once, on release.
            case MotionEvent.ACTION_UP:
                if ((fragment.videoView != null) && (fragment.videoView.isPlaying())) {
                    fragment.pausePlayback();
                    EventLogger.onEvent(fragment.getActivity(), "album_video", "video_pause", 0L, 0L, fragment.statParams);
                } else {
                    // Flips the panel before resuming; when playback really starts, resumePlayback
                    // hides it again, so the flip only stands while the first prepare is still
                    // pending.
                    if (fragment.controlPanel.getVisibility() == View.VISIBLE) {
                        fragment.setControlsVisible(false);
                    } else {
                        fragment.setControlsVisible(true);
                    }
                    fragment.resumePlayback();
                    // Logged even when resumePlayback did nothing.
                    EventLogger.onEvent(fragment.getActivity(), "album_video", "video_play", 0L, 0L, fragment.statParams);
                }
                break;
        }
        // Consumes every touch event, so the view gets no click or long-click handling from these
        // gestures.
        return true;
    }
}
