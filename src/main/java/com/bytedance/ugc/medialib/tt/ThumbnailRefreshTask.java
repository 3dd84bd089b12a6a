/*
 * Runs on the UI thread after each new thumbnail and tells the activity's thumbnail adapter that
 * its data changed.
 */
package com.bytedance.ugc.medialib.tt;

class ThumbnailRefreshTask implements Runnable {

  private final ThumbnailLoadTask loader;

  ThumbnailRefreshTask(ThumbnailLoadTask loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.activity.thumbAdapter.notifyDataSetChanged();
  }
}
