/*
 * Runs once on the first pre-draw pass of the main activity's window. It unregisters itself, sets
 * preDrawDone, and posts a PreDrawRunnable to the root view, so onLayoutReady runs on a later turn
 * of the main loop instead of inside the draw pass.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.ViewTreeObserver;

class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final ZhenzhenMainActivity activity;

  MainPreDrawListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    activity.getWindow().getDecorView().getViewTreeObserver()
        .removeOnPreDrawListener(this);

    activity.preDrawDone = true;

    activity.mRootView.post(
        new PreDrawRunnable(this));

    return true;
  }
}
