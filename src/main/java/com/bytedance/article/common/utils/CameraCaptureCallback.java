/*
 * Runs after a camera and storage permission request. Once permission is granted, it checks that
 * external storage is mounted, creates the target directory if needed, and launches the system
 * image-capture activity with dirPath/fileName as its output Uri. The result comes back under
 * requestCode through the fragment if one was given, and through the activity otherwise. Denial is
 * silently ignored.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionCallback;

import java.io.File;

final class CameraCaptureCallback extends PermissionCallback {
    final Activity activity;
    final String dirPath;
    final String fileName;
    final Fragment fragment;
    final int requestCode;

    CameraCaptureCallback(Activity activity, String dirPath, String fileName, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onDenied(String permission) {
    }

    @Override
    public void onGranted() {
        String state = Environment.getExternalStorageState();
        // "mounted" is the Environment.MEDIA_MOUNTED value. Without mounted storage the photo
        // could not be written, so the user gets a toast and nothing is launched.
        if (!"mounted".equals(state)) {
            DimensionUtils.showIconToast(activity, R.drawable.toast_error_icon, R.string.no_sdcard);
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dataFile = new File(dir, fileName);
        intent.putExtra("output", Uri.fromFile(dataFile));
        try {
            // Starting from the fragment delivers the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception startException) {
            DimensionUtils.showIconToast(activity, R.drawable.toast_error_icon, R.string.camera_unavailable);
        }
    }
}
