/*
 * Click handler for the fragment's confirm control: it records a click event, passes the trimmed
 * phone number and code text to the presenter's login, then hides the soft keyboard of the
 * fragment's activity.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

import com.ss.android.account.utils.KeyboardUtils;

class ConfirmClickListener implements View.OnClickListener {
    final MobileLoginFragment owner;

    ConfirmClickListener(MobileLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.trackClick("mobile_login_click_confirm");
        ((LoginPresenter2) this.owner.getPresenter()).login(this.owner.mobileNumEdit.getText().toString().trim(), this.owner.authCodeView.getText().toString().trim());
        KeyboardUtils.hideKeyboard(this.owner.getActivity());
    }
}
