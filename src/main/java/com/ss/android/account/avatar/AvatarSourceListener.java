/*
 * Handles clicks in the avatar source dialog. The first item requests camera and storage
 * permissions and, once they are granted, starts image picking through CameraPermissionListener.
 * The second item requests the same permissions and starts the camera through
 * GalleryPermissionListener.
 */
package com.ss.android.account.avatar;

import android.content.DialogInterface;

import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.app.permission.PermissionManager;

class AvatarSourceListener implements DialogInterface.OnClickListener {
    final AvatarPicker owner;

    AvatarSourceListener(AvatarPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0:
                // Pick an existing image
                PermissionManager.getInstance().requestPermissions(this.owner.activity,
                        new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new CameraPermissionListener(this));
                break;
            case 1:
                // Take a new photo
                PermissionManager.getInstance().requestPermissions(this.owner.activity,
                        new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new GalleryPermissionListener(this));
                break;
            // Any other index counts as a cancel. onCancel is called only if the callback is an
            // AvatarSelectCallback, and a cancel event is logged either way.
            default:
                if (this.owner.callback instanceof AvatarPicker.AvatarSelectCallback) {
                    ((AvatarPicker.AvatarSelectCallback) this.owner.callback).onCancel();
                }
                EventLogger.onEvent(this.owner.activity, "account_setting_avatar", "cancel");
                break;
        }
    }
}
