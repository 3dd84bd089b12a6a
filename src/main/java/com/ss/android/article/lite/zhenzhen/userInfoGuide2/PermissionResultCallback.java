/*
 * Continues the flow after a permission request. Whether the permission is granted or denied, the
 * activity's chooseSchool runs, so the next step happens whatever the user answers.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import com.ss.android.common.app.permission.PermissionResultListener;

class PermissionResultCallback extends PermissionResultListener {
    final UserInfoGuideStep1Activity activity;

    PermissionResultCallback(UserInfoGuideStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.chooseSchool();
    }

    @Override
    public void onDenied(String permission) {
        activity.chooseSchool();
    }
}
