/*
 * Permission result handler for the invite-friends holder. A grant shows the holder's loading
 * dialog. A denial shows a fixed permission-failure toast and then schedules the holder's card
 * flip.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.common.util.ToastUtils;

class InviteFriendsPermissionCallback extends PermissionResultCallback {

  final InviteFriendsViewHolder viewHolder;

  InviteFriendsPermissionCallback(InviteFriendsViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override public void onDenied(String permission) {
    ToastUtils.showToastText(this.viewHolder.context, "获取权限失败");
    this.viewHolder.scheduleCardFlip();
  }

  @Override public void onGranted() {
    this.viewHolder.showLoadingDialog();
  }
}
