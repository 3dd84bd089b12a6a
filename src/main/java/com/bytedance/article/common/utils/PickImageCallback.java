/*
 * Runs after a storage permission request. Once permission is granted and external storage is
 * mounted, it opens the system content picker for any image type. The choice is delivered under
 * requestCode to the fragment when one was given, and to the activity otherwise. An unmounted card
 * and a failure to start the picker each show an error toast, while denial does nothing.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionCallback;

final class PickImageCallback extends PermissionCallback {
    final Activity activity;
    final Fragment fragment;
    final int requestCode;

    PickImageCallback(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onDenied(String permission) {
    }

    @Override
    public void onGranted() {
        String state = Environment.getExternalStorageState();
        if (!"mounted".equals(state)) {
            DimensionUtils.showIconToast(activity, R.drawable.toast_error_icon, R.string.no_sdcard);
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception startException) {
            DimensionUtils.showIconToast(activity, R.drawable.toast_error_icon, R.string.pick_image_failed);
        }
    }
}
