/*
 * Lets the user drag the preview surface sideways to choose the crop window. Touching down records
 * the start point, moving repositions the surface within bounds, and lifting converts the surface
 * offset into a source-video pixel offset stored in cropOffsetX. The gesture state lives in the
 * activity's crop fields.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.common.utility.Logger;

class CutVideoTouchListener implements View.OnTouchListener {

  private final CutVideoActivity activity;
  private final int containerWidth;
  private final int trackWidth;

  CutVideoTouchListener(CutVideoActivity activity, int containerWidth, int trackWidth) {
    this.activity = activity;
    this.containerWidth = containerWidth;
    this.trackWidth = trackWidth;
  }

  @Override
  public boolean onTouch(View v, MotionEvent ev) {
    // Any touch hides the first-time hint.
    activity.tipText.setVisibility(View.GONE);
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        activity.cropLeft = (int) ev.getX();
        activity.cropTop = (int) activity.surfaceView.getX();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // After clamping, the surface x is zero or negative, so its absolute value is the distance
        // scrolled in track pixels.
        activity.cropOffsetY = Math.abs((int) activity.surfaceView.getX());
        Logger.e("CutVideoActivity", "当前剪切位置: " + activity.cropOffsetY);
        // Scales track pixels to video pixels; for example, videoWidth 1920, trackWidth 1280 and
        // offset 560 give 840.
        activity.cropOffsetX = (int) (1.0 * activity.videoWidth * activity.cropOffsetY / trackWidth);
        Logger.e("CutVideoActivity", "原始剪切位置: " + activity.cropOffsetX);
        break;
      case MotionEvent.ACTION_MOVE:
        activity.cropRight = (int) ev.getX();
        activity.cropBottom = activity.cropRight - activity.cropLeft;
        // The new position is the start position plus the finger movement, clamped so the surface
        // never leaves the container. For example, with a 720 container and a 1280 surface, the
        // range is -560 to 0.
        int actualPos = activity.cropTop + activity.cropBottom;
        if (actualPos < containerWidth - activity.surfaceView.getWidth()) {
          actualPos = containerWidth - activity.surfaceView.getWidth();
        }
        if (actualPos > 0) {
          actualPos = 0;
        }
        // A zero duration moves the surface immediately, so it follows the finger.
        activity.surfaceView.animate().x(actualPos).setDuration(0).start();
        break;
    }
    // Returning true keeps the rest of the gesture's move and up events coming to this listener.
    return true;
  }
}
