/*
 * Cancels the presenter's outstanding requests whenever the loading dialog is dismissed, including
 * the routine dismissal after a response arrives.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {

    final MobileLoginFragment fragment;

    LoadingDismissListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MobileLoginPresenter) fragment.getPresenter()).cancelRequests();

    }
}
