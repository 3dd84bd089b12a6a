/*
 * Ties pending requests to the loading dialog. Whenever the dialog is dismissed, including by
 * hideLoading after a reply, the presenter cancels its send-code request and whatever the base
 * presenter tracks.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final PhoneVerifyFragment fragment;

    LoadingDismissListener(PhoneVerifyFragment phoneVerifyFragment) {
        this.fragment = phoneVerifyFragment;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((PhoneVerifyPresenter) fragment.getPresenter()).cancelPendingRequest();
    }
}
