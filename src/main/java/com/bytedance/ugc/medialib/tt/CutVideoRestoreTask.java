/*
 * Restarts preview playback. The first run passes false and later runs pass true, because
 * firstLayout is cleared after the first call.
 */
package com.bytedance.ugc.medialib.tt;

class CutVideoRestoreTask implements Runnable {

  private final CutVideoActivity activity;

  CutVideoRestoreTask(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    CutVideoActivity.restartPlayback(activity, !activity.firstLayout);
    activity.firstLayout = false;
  }
}
