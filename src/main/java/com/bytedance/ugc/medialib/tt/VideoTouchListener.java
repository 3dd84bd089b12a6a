/*
 * Touch listener for the preview video that toggles playback on each finger lift and logs an
 * album_video event for the action taken, with the fragment's trackParams.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.common.analytics.MobEventReporter;

// 播放
class VideoTouchListener implements View.OnTouchListener
{
    final VideoPreviewFragment2 owner;

    VideoTouchListener(VideoPreviewFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Anything not playing, including a null video view, goes to startPlayback. That
                // call returns early in the null case and before the first prepare, yet video_play
                // is still logged.
                if (owner.videoView != null && owner.videoView.isPlaying()) {
                    owner.pausePlayback();
                    MobEventReporter.onEvent(owner.getActivity(), "album_video", "video_pause",
                            0L, 0L, owner.trackParams);
                } else {
                    owner.startPlayback();
                    MobEventReporter.onEvent(owner.getActivity(), "album_video", "video_play",
                            0L, 0L, owner.trackParams);
                }
                break;
        }
        // Every event is consumed, so the video view's own touch handling never runs.
        return true;
    }
}
