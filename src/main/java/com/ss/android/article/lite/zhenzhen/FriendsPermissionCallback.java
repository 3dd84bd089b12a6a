/*
 * Reacts to the contacts permission request of the friends fragment. When permission is granted it
 * uploads contacts; when it is denied it shows a failure toast. Either way it then dismisses the
 * loading dialog if the fragment still holds one.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.common.utility.Logger;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.ToastUtils;

class FriendsPermissionCallback extends PermissionCallback {

    final FriendsListFragment fragment;

    FriendsPermissionCallback(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied(String permission) {
        Logger.debug("FriendsListFragment", "onDenied: " + permission);
        ToastUtils.showToastText(fragment.getContext(), "获取权限失败");
        // loadingDialog is set to null when the user cancels it, hence the check here and in
        // onGranted.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onGranted() {
        Logger.debug("FriendsListFragment", "onGranted");
        ContactsHelper.uploadContacts(fragment.getContext(), false);
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
