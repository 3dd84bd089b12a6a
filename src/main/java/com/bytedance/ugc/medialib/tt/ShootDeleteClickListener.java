/*
 * Click handler shared by the shoot delete and finish buttons, told apart by view id. Both use the
 * recorded time capped at the fragment's maximum duration.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;

class ShootDeleteClickListener implements View.OnClickListener {

  private final VideoShootFragment fragment;

  ShootDeleteClickListener(VideoShootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    int totalTime = fragment.progressView.getTotalRecordingTime();
    if (totalTime > fragment.getMaxDuration()) totalTime = fragment.getMaxDuration();
    int id = v.getId();
    if (id == R.id.btn_shoot_delete) {
      // shoot_time is sent in whole seconds by integer division; for example, 12500 ms becomes 12.
      fragment.sendEvent("shoot_delete", EventParamsUtils.putSafely(EventParamsUtils.buildEventParams(fragment.extJson),
          "shoot_time", totalTime / 1000));
      fragment.showAbandonDialog();
    } else if (id == R.id.btn_shoot_finish) {
      // Finish receives the capped time in milliseconds.
      fragment.onRecordingCompleted(totalTime);
    }
  }
}
