/*
 * Touch handler for the video surface that toggles playback when the finger lifts. It logs a
 * video_pause or video_play event and then calls the fragment's pausePlayback or startPlayback.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.common.event.EventLogger;

class PlayPauseTouchListener implements View.OnTouchListener {
  final VideoPreviewFragment fragment;

  PlayPauseTouchListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // Only ACTION_UP toggles; every other action is consumed without effect, so the gesture stays
    // with this view.
    switch (paramMotionEvent.getAction()) {
    default:
      return true;
    case MotionEvent.ACTION_UP:
    }
    if ((fragment.videoView != null) && (fragment.videoView.isPlaying())) {
      EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "video_pause", 0L, 0L, fragment.extJson);
      fragment.pausePlayback();
    } else {
      EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "video_play", 0L, 0L, fragment.extJson);
      fragment.startPlayback();
    }
    return true;
  }
}
