/*
 * Tracks the thumbnail list's scrolling for the cut screen. Any active scrolling pauses playback
 * and settling to idle ends the drag. Horizontal movement is summed into thumbScrollX.
 */
package com.bytedance.ugc.medialib.tt;

import android.support.v7.widget.RecyclerView;

import com.bytedance.common.utility.Logger;

//列表滚动监听
class CutVideoScrollListener extends RecyclerView.OnScrollListener {

  private final CutVideoActivity activity;

  CutVideoScrollListener(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Both dragging and settling count as not idle, so playback stays paused until a fling fully
    // stops.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      activity.onDragEnd();
    } else {
      activity.pausePlayback();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    Logger.e("CutVideoActivity", "onScroll.................");
    // Only horizontal movement counts. dy is ignored, and dx can be negative, so thumbScrollX
    // holds the net offset.
    if (dx != 0) {
      activity.handleMoved = true;
      activity.thumbScrollX += dx;
      Logger.e("CutVideoActivity", "mOverallXScroll: " + activity.thumbScrollX);
      if (activity.mediaPlayer == null) {
        return;
      }
    }
  }


}
