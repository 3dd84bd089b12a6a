/*
 * Shows a toast with an error icon when login fails, adding the error message after a colon when
 * there is one. The dismiss and cancel callbacks are left empty.
 */
package com.ss.android.article.base.feature.detail2.action;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.util.AccountUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.res.AppResources;

class LoginTipCallback implements AccountUtils.LoginCallback {

    final DetailActionPresenter presenter;

    LoginTipCallback(DetailActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginDismiss() {

    }

    @Override
    public void showLoginTip(int loginStyle, String platform, String errorMessage) {
        String defaultLoginTip = presenter.getContext().getString(AppResources.string.login_failed);
        String loginTip;
        if (!StringUtils.isEmpty(errorMessage)) {
            loginTip = defaultLoginTip + ": " + errorMessage;
        } else {
            loginTip = defaultLoginTip;
        }
        ToastUtils.showToastWithIcon(presenter.getContext(), loginTip,
                presenter.getContext().getResources().getDrawable(AppResources.drawable.ic_toast_error));
    }

    @Override
    public void onLoginCancel() {

    }
}
