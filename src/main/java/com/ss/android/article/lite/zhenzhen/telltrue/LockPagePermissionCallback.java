/*
 * Contacts permission result handler for the lock page holder. On grant it starts a contacts
 * upload with the holder's context; on denial it shows a fixed permission-failure toast.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.common.util.ToastUtils;

class LockPagePermissionCallback extends PermissionResultCallback {

  final LockPageViewHolder viewHolder;

  LockPagePermissionCallback(LockPageViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override public void onDenied(String permission) {
    ToastUtils.showToastText(this.viewHolder.context, "获取权限失败");
    // Both outcomes dismiss the loading dialog afterwards if one is present.
    if (this.viewHolder.loadingDialog != null) {
      this.viewHolder.loadingDialog.dismiss();
    }
  }

  @Override public void onGranted() {
    ContactsHelper.uploadContacts(this.viewHolder.context, false);
    if (this.viewHolder.loadingDialog != null) {
      this.viewHolder.loadingDialog.dismiss();
    }
  }
}
