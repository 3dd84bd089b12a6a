/*
 * Once camera and storage permissions are granted, points the picker's two avatar files back at
 * the head cache directory, opens image picking with request code 10003 and logs an upload_avatar
 * event. A denial does nothing further.
 */
package com.ss.android.account.avatar;

import com.ss.android.account.AccountConfig;
import com.ss.android.account.utils.StorageUtils;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.app.permission.PermissionCallback;

import java.io.File;

class CameraPermissionListener extends PermissionCallback {
    final AvatarSourceListener owner;

    CameraPermissionListener(AvatarSourceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        File avatarDir = StorageUtils.getCacheDir(this.owner.owner.activity, "head");
        this.owner.owner.avatarFile01 = new File(avatarDir, "avatar01.data");
        this.owner.owner.avatarFile02 = new File(avatarDir, "avatar02.data");
        AccountConfig.getInstance().pickImage(this.owner.owner.activity, this.owner.owner.fragment, 10003);
        EventLogger.onEvent(this.owner.owner.activity, "account_setting_avatar", "upload_avatar");
    }

    @Override
    public void onDenied(String permission) {

    }
}
