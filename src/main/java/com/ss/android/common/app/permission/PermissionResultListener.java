package com.ss.android.common.app.permission;

/**
 * Another name for {@link PermissionCallback}.
 */
public abstract class PermissionResultListener extends PermissionCallback {
}
