/*
 * Dialog button handler that deletes the last recorded segment when the recorder reports state 0;
 * in any other state it only marks the undo button as selected. If a deletion leaves no segments,
 * it restores the pre-recording controls and notifies the segment callback when one is set.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

class DeleteSegmentListener implements DialogInterface.OnClickListener {

  private final VideoShootFragment fragment;

  DeleteSegmentListener(VideoShootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (fragment.recorder.getRecordingState() == 0) {
      fragment.progressView.removeLastSegment();
      fragment.lastSegmentCount = fragment.progressView.getSegmentSize();
      fragment.updateRecordingTime();
      fragment.undoButton.setSelected(false);
      // At zero segments, the timer, undo and finish buttons are hidden and the toolbar and bottom
      // controls come back.
      if (fragment.progressView.getSegmentSize() <= 0) {
        DimensionUtils.setViewVisibility(fragment.recordTimeView, View.GONE);
        fragment.animateViewVisibility(fragment.topViewAnimator, fragment.undoButton, false);
        fragment.animateViewVisibility(fragment.bottomViewAnimator, fragment.finishButton, false);
        fragment.setToolbarVisibility(View.VISIBLE);
        fragment.showBottomControls();
        DimensionUtils.setViewVisibility(fragment.pauseHintView, View.VISIBLE);
        fragment.hidePausedOverlay();
        if (fragment.segmentCallback != null) {
          fragment.segmentCallback.onSegmentsCleared();
        }
      }
      // Reported for every deletion, not only when the last segment is removed.
      fragment.reportAbandon("delete");
      return;
    }
    fragment.undoButton.setSelected(true);
  }
}
