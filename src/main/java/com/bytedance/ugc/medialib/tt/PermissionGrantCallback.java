/*
 * Permission result callback that starts recording on the fragment once permissions are granted. A
 * denial does nothing, so recording simply does not start.
 */
package com.bytedance.ugc.medialib.tt;

import com.ss.android.common.app.permission.PermissionResultCallback;

/**
 * 权限申请回调
 *
 */
class PermissionGrantCallback extends PermissionResultCallback {

    final VideoShootFragment fragment;

    PermissionGrantCallback(final VideoShootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied(String permission) {

    }

    @Override
    public void onGranted() {
        fragment.startRecording();
    }
}
