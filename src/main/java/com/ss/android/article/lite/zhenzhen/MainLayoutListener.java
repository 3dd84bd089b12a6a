/*
 * Decides on each global layout of the main activity whether the keyboard counts as shown or
 * hidden, by comparing the root content height with the display height, and calls the matching
 * activity method. Nothing is measured while layoutLocked is set.
 */
package com.ss.android.article.lite.zhenzhen;

import android.util.Log;
import android.view.ViewTreeObserver;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ZhenzhenMainActivity activity;

  MainLayoutListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    if (activity.layoutLocked) return;
    int contentViewTop = activity.getWindow().findViewById(android.R.id.content).getTop();
    int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    int rootHeight = activity.contentRoot.getHeight();
    // Example: a screen of 1920 and a root of 1200 give heightDiff 720 and v = 0.375, which counts
    // as shown. A root of 1800 gives v = 0.0625, which counts as hidden. One of the two callbacks
    // runs on every pass, not only when the state flips.
    int heightDiff = screenHeight - rootHeight;
    float v = ((float) heightDiff / (float)screenHeight);
    Log.d("testkey", "heightDiff = " + heightDiff + "," + "contentViewTop =  " + contentViewTop + ", screenHeight = " + screenHeight + ",rootHeight = " + rootHeight + ", v = " + v);
    // A root view shorter than 75% of the screen is treated as the keyboard being open
    if (v >= 0.25) {
      activity.onKeyboardShown();
    } else {
      activity.onKeyboardHidden();
    }
  }
}
