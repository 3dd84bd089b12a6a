/*
 * Submits the login when confirm is pressed. It records the click, passes the trimmed phone number
 * and code to the presenter, which validates them before logging in, and then hides the keyboard.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.view.View;

import com.ss.android.account.utils.KeyboardHelper;

class ConfirmClickListener implements View.OnClickListener {

    final MobileLoginFragment fragment;

    ConfirmClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackClick("mobile_login_click_confirm");
        ((MobileLoginPresenter) fragment.getPresenter()).login(fragment.mobileNumEdit.getText().toString().trim(), fragment.authCodeEdit.getText().toString().trim());
        KeyboardHelper.hideSoftInput(fragment.getActivity());
    }
}
