/*
 * Once permissions are granted, refreshes the picker's two avatar files and starts the camera with
 * request code 10004. It passes avatarFile01's directory and name as the photo destination, which
 * AvatarPicker later crops. It logs a take_avatar event; a denial does nothing further.
 */
package com.ss.android.account.avatar;

import com.ss.android.account.AccountConfig;
import com.ss.android.account.utils.StorageUtils;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.app.permission.PermissionCallback;

import java.io.File;

class GalleryPermissionListener extends PermissionCallback {
    final AvatarSourceListener owner;

    GalleryPermissionListener(AvatarSourceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        File avatarDir = StorageUtils.getCacheDir(this.owner.owner.activity, "head");
        this.owner.owner.avatarFile01 = new File(avatarDir, "avatar01.data");
        this.owner.owner.avatarFile02 = new File(avatarDir, "avatar02.data");
        AccountConfig.getInstance().takePhoto(this.owner.owner.activity, this.owner.owner.fragment, 10004, this.owner.owner.avatarFile01.getParent(), this.owner.owner.avatarFile01.getName());
        EventLogger.onEvent(this.owner.owner.activity, "account_setting_avatar", "take_avatar");
    }

    @Override
    public void onDenied(String permission) {

    }
}
