/*
 * Touch listener that toggles the process activity's playback on each finger lift: it pauses when
 * the owner's playing flag is set and resumes otherwise.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

// 控制播放
class ProcessTouchListener implements View.OnTouchListener
{
    final VideoProcessActivity owner;

    ProcessTouchListener(VideoProcessActivity activity)
    {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (owner.playing) {
                    owner.pausePlayback();
                } else {
                    owner.resumePlayback();
                }
                return true;
            default:
                break;
        }

        // Every event is consumed, including down and move, so the view's own touch handling never
        // runs.
        return true;
    }
}
