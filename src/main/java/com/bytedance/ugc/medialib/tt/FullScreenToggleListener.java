/*
 * Toggles the cut screen between the full-height cropped preview and the fitted preview. It flips
 * activity.fullScreen, the button icon and the first-time hint. The stored layout params, position
 * and offset are passed to whichever preview method applies.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.common.utility.compat.EditorCompat;
import com.ss.android.article.base.utils.prefs.PrefsHelper;

//切正间裁剪按钮监听
class FullScreenToggleListener implements View.OnClickListener {

  private final CutVideoActivity activity;
  private final int position;
  private final LinearLayout.LayoutParams params;
  private final int offset;

  FullScreenToggleListener(
          CutVideoActivity activity,
          int position,
          LinearLayout.LayoutParams params,
          int offset) {
    this.activity = activity;
    this.position = position;
    this.params = params;
    this.offset = offset;
  }

  @Override
  public void onClick(View v) {
    // The icon is chosen from the state before the toggle, so it shows the mode the next tap will
    // switch to.
    int imageRes = activity.fullScreen ? R.drawable.ic_cut_mode_normal : R.drawable.ic_cut_mode_full;
    activity.fullScreenButton.setImageResource(imageRes);
    if (!activity.fullScreen) {
      // The preference defaults to true and is written as false below, so the hint appears only
      // the first time crop mode is turned on.
      boolean isFirst = PrefsHelper.getInstance().getBoolean("cut_video_sp", "cut_video_first_full_screen", true);
      activity.tipText.setVisibility(isFirst ? View.VISIBLE : View.GONE);
      // Raised above the preview so the preview does not cover the hint.
      activity.tipText.bringToFront();
      CutVideoActivity.applyCropPreview(activity, position, params, offset);
      activity.fullScreen = true;
      EditorCompat.apply(PrefsHelper.getInstance().edit("cut_video_sp")
              .putBoolean("cut_video_first_full_screen", false));
    } else {
      activity.tipText.setVisibility(View.GONE);
      CutVideoActivity.applyFitPreview(activity, params, offset, position);
      activity.fullScreen = false;
    }
  }
}
