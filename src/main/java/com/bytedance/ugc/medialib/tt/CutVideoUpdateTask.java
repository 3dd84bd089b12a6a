/*
 * Task that refreshes the cut preview and starts playback by calling updateAndPlay(true) on the
 * activity.
 */
package com.bytedance.ugc.medialib.tt;

class CutVideoUpdateTask implements Runnable {

  private final CutVideoActivity activity;

  CutVideoUpdateTask(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.updateAndPlay(true);
  }
}
