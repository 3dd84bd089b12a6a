/*
 * After camera and storage permissions are granted for the avatar dialog's first option, points
 * the fragment's cameraFile and cropFile at fixed names in the "head" directory. It then calls
 * AccountConfig.requestImage with request code 10003. A denied permission does nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.account.AccountConfig;
import com.ss.android.account.util.FileHelper;
import com.ss.android.common.app.permission.PermissionCallback;

import java.io.File;

class AvatarCameraPermissionCallback extends PermissionCallback {
    final ZZUserProfileAvatarDialogListener outer;

    AvatarCameraPermissionCallback(ZZUserProfileAvatarDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDenied(String permission) {

    }

    @Override
    public void onGranted() {
        File fileDir = FileHelper.getDir(outer.fragment.activity, "head");
        this.outer.fragment.cameraFile = new File(fileDir, "avatar01.data");
        outer.fragment.cropFile = new File(fileDir, "avatar02.data");
        AccountConfig.getInstance().requestImage(outer.fragment.activity, outer.fragment,
                10003);
    }
}
