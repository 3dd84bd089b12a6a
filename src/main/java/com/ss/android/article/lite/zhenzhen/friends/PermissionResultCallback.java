package com.ss.android.article.lite.zhenzhen.friends;

import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.common.app.permission.PermissionsResultAction;
import com.ss.android.common.util.ToastUtils;

/**
 * Uploads the contacts once reading them is allowed; the upload's result event closes the dialog.
 * A denial closes it at once.
 */
class PermissionResultCallback extends PermissionsResultAction {
    final FriendsListRecommendFragment fragment;

    PermissionResultCallback(FriendsListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        ContactsHelper.uploadContacts(fragment.getContext(), false);
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.showToastText(fragment.getContext(), "获取权限失败");
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
