package com.ss.android.article.lite.zhenzhen.userInfoGuide;

/** Moves on whether or not the permissions were granted; the guide does not insist. */
class PermissionCallback extends com.ss.android.common.app.permission.PermissionCallback {
    final InteractorPermission interactor;

    PermissionCallback(InteractorPermission interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onGranted() {
        interactor.onPermissionReady();
    }

    @Override
    public void onDenied(String permission) {
        interactor.onPermissionReady();
    }
}
