/*
 * Runnable that shows the shoot toast message through the owner fragment's context when run.
 */
package com.bytedance.ugc.medialib.tt;

import com.ss.android.common.util.ToastUtils;

class ToastRunnable implements Runnable {
  final VideoShootFragment owner;

  ToastRunnable(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ToastUtils.showToastRes(owner.getContext(), MedialibResources.string.shoot_toast_message);
  }
}
