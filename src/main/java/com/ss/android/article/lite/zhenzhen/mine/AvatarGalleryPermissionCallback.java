/*
 * Runs after the avatar dialog's second option obtains camera and storage permissions. It points
 * the fragment's cameraFile and cropFile at fixed names in the "head" directory. It then calls
 * requestImageToFile with request code 10004, giving it cameraFile's parent folder and file name
 * as the target. A denied permission is ignored.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.account.AccountConfig;
import com.ss.android.account.util.FileHelper;
import com.ss.android.common.app.permission.PermissionCallback;

import java.io.File;

class AvatarGalleryPermissionCallback extends PermissionCallback {

    final ZZUserProfileAvatarDialogListener outer;

    AvatarGalleryPermissionCallback(ZZUserProfileAvatarDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDenied(String permission) {

    }

    @Override
    public void onGranted() {
        File fileDir = FileHelper.getDir(outer.fragment.activity, "head");
        outer.fragment.cameraFile = new File(fileDir, "avatar01.data");
        outer.fragment.cropFile =  new File(fileDir, "avatar02.data");
        AccountConfig.getInstance().requestImageToFile(outer.fragment.activity, outer.fragment,
                10004, outer.fragment.cameraFile.getParent(),
                outer.fragment.cameraFile.getName());
    }
}
