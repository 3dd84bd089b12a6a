/*
 * Result handler for the storage read permission requested in readArguments. A grant starts the
 * background media load; a denial shows only the grid area and hides the next button.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.ss.android.common.app.permission.PermissionCallback;

class StoragePermissionCallback extends PermissionCallback {
  final VideoPreviewFragment fragment;

  StoragePermissionCallback(VideoPreviewFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onDenied(String paramString) {
    fragment.showMediaGrid();
    fragment.nextButton.setVisibility(View.GONE);
  }

  @Override
  public void onGranted() {
    fragment.loadMediaList();
  }
}
