/*
 * Dialog button handler that only records an "abandon_cancel" report through the owning shoot
 * fragment; it neither dismisses anything itself nor changes recording state.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

class AbandonCancelListener implements DialogInterface.OnClickListener {

  private final VideoShootFragment fragment;

  AbandonCancelListener(VideoShootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.reportAbandon("abandon_cancel");
  }
}
