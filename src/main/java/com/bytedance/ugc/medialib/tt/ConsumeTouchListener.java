/*
 * Touch listener that claims every touch event by returning true, so the view it is attached to
 * swallows all gestures without acting on them.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

  private final CutVideoActivity activity;

  ConsumeTouchListener(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
