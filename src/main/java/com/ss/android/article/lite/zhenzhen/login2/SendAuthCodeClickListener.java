/*
 * Sends a code request when the send label is tapped. An invalid number only shows a red error
 * snackbar. A valid one goes to the presenter trimmed, together with the isAgreementChecked flag;
 * the click is logged and the screen moves to the code step.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.graphics.Color;
import android.view.View;

import com.ss.android.account.utils.AccountUtils;

class SendAuthCodeClickListener implements View.OnClickListener {
    final MobileLoginFragment fragment;

    SendAuthCodeClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!AccountUtils.isMobileNumValid(this.fragment.mobileNumEdit.getText())) {
            MobileLoginFragment.showErrorSnackbar(this.fragment.resizeLayout, "手机号有误", Color.WHITE, Color.parseColor("#f7534f")).show();
            return;
        }
        ((LoginPresenter2) this.fragment.getPresenter()).requestCode(this.fragment.mobileNumEdit.getText().toString().trim(), this.fragment.isAgreementChecked());
        this.fragment.trackClick("mobile_login_send_auth");
        this.fragment.showAuthCodeStep();
    }
}
