/*
 * Handles the done button. It logs a finish event, then returns the selection with RESULT_OK,
 * adding the current image first when nothing was picked.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.ss.android.common.log.EventLogger;

class FinishClickListener implements View.OnClickListener {

  final PreviewFragment fragment;

  FinishClickListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "preview_photo_finish", 0,
        0, fragment.extraJson);
    fragment.returnSelectionForAction(fragment.confirmButton.getId());
  }
}
