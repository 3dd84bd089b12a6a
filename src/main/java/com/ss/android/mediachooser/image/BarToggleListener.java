/*
 * Shows or hides the preview's bars when a page is tapped. Both bars hide if both were visible;
 * otherwise both are shown.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class BarToggleListener implements View.OnClickListener {

  final PreviewFragment fragment;

  BarToggleListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    final boolean visible = fragment.areBarsVisible();
    DimensionUtils.setViewVisibility(fragment.topBar, visible ? View.GONE : View.VISIBLE);
    // In mode 3 the bottom bar stays hidden (onViewCreated hides it), so only the top bar is
    // toggled.
    if (fragment.previewFrom != 3) {
      DimensionUtils.setViewVisibility(fragment.bottomBar, visible ? View.GONE : View.VISIBLE);
    }
  }
}
