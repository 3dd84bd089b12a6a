/*
 * Deferred task that resumes preview playback once the fragment's view is valid, its video is
 * paused, the hosting VideoChooserActivity is resumed and the scroll sheet is open. onResume posts
 * it 800 ms after resuming.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.ugc.medialib.tt.widget.VideoChooserScrollDownLayout;

class AutoPlayRunnable implements Runnable {
  AutoPlayRunnable(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  final VideoPreviewFragment fragment;

  @Override
  public void run() {
    if ((fragment.isViewValid()) && (fragment.scrollDownLayout != null) && (fragment.videoView != null) && (fragment.videoView.isPaused()) && (fragment.getActivity() != null) && ((fragment.getActivity() instanceof VideoChooserActivity)) && (((VideoChooserActivity)fragment.getActivity()).isResumed()) && (fragment.scrollDownLayout.getCurrentStatus() == VideoChooserScrollDownLayout.Status.OPENED)) {
      fragment.startPlayback();
    }
  }
}
