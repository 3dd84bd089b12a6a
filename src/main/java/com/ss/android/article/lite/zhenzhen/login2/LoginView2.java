/*
 * View contract for the phone login screen, adding countdown display, inline and phone errors, and
 * agreement state to the account views.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.v2.view.AccountAuthView;

public interface LoginView2 extends AccountAuthView, LoginView {
    void showCountdown(int seconds);

    void showError(String message);

    void showPhoneError();

    boolean isAgreementChecked();

}
