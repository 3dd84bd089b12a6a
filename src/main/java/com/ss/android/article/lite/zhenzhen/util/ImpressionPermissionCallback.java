/*
 * Puts the share dialog for an impression behind a permission request. On grant, it asks the
 * owning AppNavigator to show the share dialog with the bean, position and index captured at
 * construction. On denial, it shows the same toast no matter which permission was refused.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;

import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.ToastUtils;

class ImpressionPermissionCallback extends PermissionCallback {

  final AppNavigator owner;
  final Activity activity;
  final ImpressionDetailBean impressionBean;
  final int position;
  final int index;

  ImpressionPermissionCallback(AppNavigator owner, Activity activity,
      ImpressionDetailBean impressionBean, int position, int index) {
    this.owner = owner;
    this.activity = activity;
    this.impressionBean = impressionBean;
    this.position = position;
    this.index = index;
  }

  @Override
  public void onDenied(String permission) {
    ToastUtils.showToastText(activity, "获取权限失败");
  }

  @Override
  public void onGranted() {
    owner.showShareDialog(activity, impressionBean, position, index);
  }
}
