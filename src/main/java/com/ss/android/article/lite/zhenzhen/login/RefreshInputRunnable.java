/*
 * Delayed re-check after a successful login. If the view still exists, it re-arms canSubmit and
 * updates the confirm button from the current inputs without submitting.
 */
package com.ss.android.article.lite.zhenzhen.login;

class RefreshInputRunnable implements Runnable {

    final MobileLoginFragment fragment;

    RefreshInputRunnable(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewValid()) {
            fragment.canSubmit = true;
            fragment.updateSubmitState(fragment.mobileNumEdit.getText(), fragment.authCodeEdit.getText(), false);
        }
    }
}
