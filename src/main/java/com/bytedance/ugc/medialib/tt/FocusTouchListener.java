/*
 * Handles touches on the manual-focus view. Touches are refused while the beauty or template
 * selector is visible. An intercepted touch restores the toolbar, control panel and bottom
 * controls and closes both selectors. A performed touch focuses the recorder at that point.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.ugc.medialib.tt.widget.ManualFocusView;

class FocusTouchListener implements ManualFocusView.TouchCallback {
  final VideoShootFragment owner;

  FocusTouchListener(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean canPerformTouchEvent() {
    return owner.beautySelectView.getVisibility() != View.VISIBLE
        && owner.templateSelectView.getVisibility() != View.VISIBLE;
  }

  @Override
  public void interceptTouchEvent(float x, float y) {
    owner.setToolbarVisibility(View.VISIBLE);
    DimensionUtils.setViewVisibility(owner.controlPanel, View.VISIBLE);
    owner.showBottomControls();
    // Each selector is closed only if isValid passes for it.
    if(DimensionUtils.isValid(owner.beautySelectView)) {
      owner.beautySelectView.hide();
    }

    if(DimensionUtils.isValid(owner.templateSelectView)) {
      owner.templateSelectView.dismiss();
    }
  }

  @Override
  public void performTouchEvent(float x, float y) {
    if (owner.recorder != null) {
      owner.recorder.focusAt(x, y);
    }
  }
}
