package com.bytedance.ugc.medialib.tt;

import android.view.View;

/**
 * Adds two mask views to the edit area and sizes them from the handle positions.
 */
class CutVideoLayoutTask implements Runnable {

  private final CutVideoActivity activity;

  CutVideoLayoutTask(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.topBorder = new View(activity);
    activity.bottomBorder = new View(activity);
    activity.editRoot.addView(activity.topBorder);
    activity.editRoot.addView(activity.bottomBorder);
    activity.topBorder.setBackgroundColor(activity.getResources().getColor(R.color.cut_border_mask));
    activity.bottomBorder.setBackgroundColor(activity.getResources().getColor(R.color.cut_border_mask));
    // Width is the gap between the handles plus one handle width.
    activity.updateBorders(activity.sideOffset - activity.handleWidth, (int) (activity.rightHandle.getX() - activity.leftHandle.getX() + activity.handleWidth));
  }
}
