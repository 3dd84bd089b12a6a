/*
 * Adds two mask-colored line views to the cut container and sizes them to the current selection
 * between the left and right handles.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

class CutVideoLayoutTask implements Runnable {

  private final CutVideoActivity activity;

  CutVideoLayoutTask(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.topLine = new View(activity);
    activity.bottomLine = new View(activity);
    activity.container.addView(activity.topLine);
    activity.container.addView(activity.bottomLine);
    activity.topLine.setBackgroundColor(activity.getResources().getColor(R.color.cut_border_mask));
    activity.bottomLine.setBackgroundColor(activity.getResources().getColor(R.color.cut_border_mask));
    // The span starts one handle width left of the side margin. Its width is the gap between the
    // two handles' X positions plus one handle width.
    activity.updateSelectionLines(activity.sideMargin - activity.handleWidth, (int) (activity.rightHandle.getX() - activity.leftHandle.getX() + activity.handleWidth));
  }
}
