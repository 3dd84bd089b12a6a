package com.ss.android.common.app.permission;

/**
 * Another name for {@link PermissionCallback}, kept for the callbacks that extend it.
 */
public abstract class PermissionsResultAction extends PermissionCallback {
}
