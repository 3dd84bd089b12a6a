/*
 * Asks the presenter to send a code to the trimmed phone number, logs the click and moves focus to
 * the code field. Focus moves even when the number is rejected and the phone error shows.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

    final MobileLoginFragment fragment;

    SendCodeClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MobileLoginPresenter) fragment.getPresenter()).requestAuthCode(fragment.mobileNumEdit.getText().toString().trim());
        fragment.trackClick("mobile_login_send_auth");
        fragment.authCodeEdit.requestFocus();
    }
}
