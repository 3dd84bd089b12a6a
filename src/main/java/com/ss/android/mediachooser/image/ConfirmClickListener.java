/*
 * Handles the close button. In mode 3 it finishes with the current selection as RESULT_OK; in
 * other modes it returns the selection as RESULT_CANCELED.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

  final PreviewFragment fragment;

  ConfirmClickListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    if (fragment.previewFrom == 3) {
      fragment.returnSelectionForAction(fragment.closeButton.getId());
    } else {
      fragment.returnSelectedImages();
    }
  }
}
