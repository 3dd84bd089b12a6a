/*
 * Handles the answer to MainPublishEntrance's short-video permission request. On a denial it
 * toasts a message matched to the denied permission (camera, audio or storage), using the entrance
 * activity's resources. Any other permission, an empty name or a missing activity produces no
 * toast.
 */
package com.ss.android.publish.entrance;

import android.Manifest;
import android.text.TextUtils;

import com.ss.android.common.app.permission.PermissionListener;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.publish.PublishResources;

import org.json.JSONObject;

class ShortVideoPermissionListener extends PermissionListener {

    final MainPublishEntrance entrance;

    ShortVideoPermissionListener(MainPublishEntrance entrance) {
        this.entrance = entrance;
    }

    @Override
    public void onDenied(String permission) {
        String message = null;
        // An empty permission or a null activity leaves message null, which skips the toast below.
        if (!TextUtils.isEmpty(permission) && this.entrance.activity != null) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    message = this.entrance.activity.getApplicationContext().getResources().getString(PublishResources.string.camera_permission_denied);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    message = this.entrance.activity.getApplicationContext().getResources().getString(PublishResources.string.record_audio_permission_denied);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    message = this.entrance.activity.getApplicationContext().getResources().getString(PublishResources.string.storage_permission_denied);
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(message)) {
            // The application context is used, so the toast does not depend on the activity
            // window.
            ToastUtils.showToastText(this.entrance.activity.getApplicationContext(), message);
        }
    }

    @Override
    public void onGranted() {
        new JSONObject();
    }
}
