/*
 * Deferred task that hides the fragment's cover image; seekAndPlay posts it 500 ms after starting
 * the video.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class HideCoverRunnable implements Runnable {
  HideCoverRunnable(VideoPreviewFragment paramVideoPreviewFragment) {
    this.fragment = paramVideoPreviewFragment;
  }

  final VideoPreviewFragment fragment;
  @Override
  public void run() {
    DimensionUtils.setViewVisibility(fragment.coverImage, View.GONE);
  }
}
