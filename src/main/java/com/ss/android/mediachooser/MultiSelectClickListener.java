package com.ss.android.mediachooser;

import android.view.View;

/**
 * In single-select mode the camera always opens. In multi-select mode it opens only while
 * checkSelectLimit allows one more pick.
 */
class MultiSelectClickListener implements View.OnClickListener {
   final MediaChooserFragment fragment;

   MultiSelectClickListener(MediaChooserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (!this.fragment.config.isMultiSelect() || this.fragment.checkSelectLimit(false)) {
         this.fragment.openCamera();
      }

   }
}
