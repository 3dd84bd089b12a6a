/*
 * Dialog button handler that finishes the owner fragment's activity, whichever button index is
 * passed.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final VideoShootFragment owner;

  ConfirmClickListener(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.finishActivity();
  }
}
