package com.ss.android.common.app.permission;

/**
 * Told the outcome of a permission request, in either of two forms: onGranted once all were
 * granted, else onDenied with the first permission refused; or onPermissionsGranted with the
 * permissions asked for, else onPermissionsDenied with those refused.
 */
public abstract class PermissionCallback {

    public void onGranted() {
    }

    public void onDenied(String permission) {
    }

    public void onPermissionsGranted(String[] permissions) {
        onGranted();
    }

    public void onPermissionsDenied(String[] permissions) {
        onDenied(permissions.length > 0 ? permissions[0] : null);
    }
}
