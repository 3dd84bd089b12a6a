/*
 * Handles the coarse location request made in LocationFragment.onResume: a grant clears the cached
 * fix, shows loading and relocates, while a denial shows a toast and hides the footer only when no
 * permission jump time is recorded.
 */
package com.ss.android.publish.location;

import com.bytedance.common.utility.ToastUtils;
import com.ss.android.common.app.permission.PermissionResultAction;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

class LocationPermissionCallback extends PermissionResultAction {
    final LocationFragment locationFragment;

    LocationPermissionCallback(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onDenied(String permission) {
        if (RefreshMessagesParser.getPermissionJumpTime() <= 0) {
            ToastUtils.showToast(locationFragment.getActivity(), "定位失败，请在设置中打开定位权限");
            locationFragment.footerController.hide();
        }
    }

    @Override
    public void onGranted() {
        locationFragment.clearLocationCache();
        locationFragment.footerController.showLoading();
        locationFragment.tryLocate();
    }
}
