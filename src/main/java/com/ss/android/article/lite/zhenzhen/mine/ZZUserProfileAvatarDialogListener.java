/*
 * Handles the avatar choice dialog. Index 0 and index 1 both request camera and external-storage
 * permissions. Index 0 then continues in a callback that calls requestImage with code 10003. Index
 * 1 continues in one that calls requestImageToFile with code 10004. Any other index does nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

import com.ss.android.common.app.permission.PermissionManager;

class ZZUserProfileAvatarDialogListener implements DialogInterface.OnClickListener {
 final ZZUserProfileActivityFragment fragment;

    ZZUserProfileAvatarDialogListener(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(i) {
            case 0:
                PermissionManager.getInstance().requestPermissions(this.fragment.activity,
                        new String[]{"android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new AvatarCameraPermissionCallback(this));
                break;
            case 1:
                PermissionManager.getInstance().requestPermissions(this.fragment.activity, new String[]{"android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new AvatarGalleryPermissionCallback(this));
        }

    }
}
