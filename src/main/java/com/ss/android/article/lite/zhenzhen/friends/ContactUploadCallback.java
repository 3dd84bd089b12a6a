/*
 * Receives the outcome of the contact upload started by ContactPermissionCallback. On success it
 * reloads the activity's contacts, stores has_upload_contacts as true and hides the permission
 * callback's view.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.article.base.utils.prefs.PrefsHelper;

class ContactUploadCallback implements ContactsHelper.UploadCallback {
  final ContactPermissionCallback permissionCallback;

  ContactUploadCallback(ContactPermissionCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
  }

  @Override
  public void onResult(boolean result, int count) {
    // A failed upload does nothing here, and the count is not used.
    if(result) {
      permissionCallback.activity.loadContacts();

      PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit().putBoolean("has_upload_contacts", true).apply();

      permissionCallback.view.setVisibility(View.GONE);
    }
  }
}
