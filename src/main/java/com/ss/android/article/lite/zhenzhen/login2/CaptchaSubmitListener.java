/*
 * Turns a submitted captcha code into a verify-code request. It asks LoginPresenter2 to send the
 * code for its source and passes whether the view's agreement box is checked.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class CaptchaSubmitListener implements CaptchaHelper.OnCaptchaInputListener {

    final LoginPresenter2 presenter;
    final String source;

    CaptchaSubmitListener(LoginPresenter2 presenter, String source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public void onCaptchaInput(String code) {
        LoginView2 loginView = presenter.getView();
        presenter.sendVerifyCode(source, code, loginView.isAgreementChecked());
    }
}
