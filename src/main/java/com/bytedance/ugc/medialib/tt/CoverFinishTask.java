/*
 * Delayed task that finishes the cover-choosing activity reached through the callback; it is
 * posted when the native environment fails to initialise.
 */
package com.bytedance.ugc.medialib.tt;

class CoverFinishTask implements Runnable {

  private final ChooseCoverCallback callback;

  CoverFinishTask(ChooseCoverCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.finish();
  }
}
