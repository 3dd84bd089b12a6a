/*
 * Ties any dismissal of the loading dialog to the presenter's cancelPendingRequest. This includes
 * the dismiss from hideLoading after a login result, so any held request is cancelled and cleared.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.DialogInterface;

class AuthDismissListener implements DialogInterface.OnDismissListener {
    final MobileLoginFragment fragment;

    AuthDismissListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((LoginPresenter2) this.fragment.getPresenter()).cancelPendingRequest();
    }
}
