/*
 * Result of the contacts permission request. Granting starts a contacts upload through
 * ContactsHelper and hands the outcome to ContactUploadCallback, which reads this object's
 * activity and view.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.Toast;

import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.common.app.permission.PermissionsResultAction;

class ContactPermissionCallback extends PermissionsResultAction {
  final ContactActivity activity;
  final View view;

  ContactPermissionCallback(ContactActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onGranted() {
    ContactsHelper.uploadContacts(activity, false, new ContactUploadCallback(this));
  }

  @Override
  public void onDenied(String param) {
    // On denial it shows a 授权失败 (authorization failed) toast and closes the activity's loading
    // dialog.
    Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
    activity.dismissLoadingDialog();
  }
}
