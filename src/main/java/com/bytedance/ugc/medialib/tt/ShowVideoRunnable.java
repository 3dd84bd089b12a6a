/*
 * Deferred task that unhides the fragment's video view; onPrepared posts it 350 ms after
 * loadVideo's source is prepared.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class ShowVideoRunnable implements Runnable {
  final VideoPreviewFragment fragment;

  ShowVideoRunnable(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    DimensionUtils.setViewVisibility(fragment.videoView, View.VISIBLE);
  }
}
