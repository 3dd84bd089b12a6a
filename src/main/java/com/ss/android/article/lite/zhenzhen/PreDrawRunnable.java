/*
 * Calls onLayoutReady on the activity held by the MainPreDrawListener that posted this runnable,
 * reaching the activity through that listener.
 */
package com.ss.android.article.lite.zhenzhen;

class PreDrawRunnable implements Runnable {
  final MainPreDrawListener listener;

  PreDrawRunnable(MainPreDrawListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.activity.onLayoutReady();
  }
}
