/*
 * View contract for the phone login screen, adding the resend countdown and field error display.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.v2.view.AccountView;

public interface LoginView extends AccountView, BaseView {
    void showCountdown(int count);

    void showMobileError();

    void showAuthCodeError(String msg);
}
