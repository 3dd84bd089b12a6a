/*
 * Delayed step posted by resetConfirmState(true). If the fragment's view is still valid, it sets
 * submitPending and re-runs validateInputs on the current inputs without auto-login.
 */
package com.ss.android.article.lite.zhenzhen.login2;

class AutoSubmitRunnable implements Runnable {
    final MobileLoginFragment fragment;

    AutoSubmitRunnable(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isViewValid()) {
            this.fragment.submitPending = true;
            this.fragment.validateInputs(this.fragment.mobileNumEdit.getText(), this.fragment.authCodeView.getText(), false);
        }
    }
}
